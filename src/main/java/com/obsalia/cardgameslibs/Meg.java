/*
 * Declares the error codes that callers pass to Global.addError together with a caught exception,
 * as the StatisticsAdapter constructor does with Error054. Each constant is a three-digit string
 * equal to the digits in its own name, so Error054 holds "054". The class adds no methods or state
 * beyond what ArbMessageGame brings, and the codes fall into four bands starting at 000, 051, 100
 * and 200.
 */
package com.obsalia.cardgameslibs;

import com.dalvevex.arbgameengine.ArbMessageGame;

/**
 * Static final String fields initialised with literals are compile-time constants, so classes that
 * use them get the literal inlined; changing a value means recompiling every user, not only this
 * class.
 */
public class Meg extends ArbMessageGame
{

    /**
     * The values are strings rather than ints so the leading zeros survive when a code is printed
     * or joined to text: "000" stays three characters, where the int 0 would print as one digit.
     */
    public static final String Error000="000";

    /**
     * Codes 001 to 021 run in order, but no constant is declared for 005. A new code must take a
     * value not already used, because two fields holding the same string could not be told apart
     * once logged.
     */
    public static final String Error001="001";
    public static final String Error002="002";
    public static final String Error003="003";
    public static final String Error004="004";


    public static final String Error006="006";
    public static final String Error007="007";
    public static final String Error008="008";
    public static final String Error009="009";

    public static final String Error010="010";
    public static final String Error011="011";
    public static final String Error012="012";
    public static final String Error013="013";
    public static final String Error014="014";

    public static final String Error015="015";
    public static final String Error016="016";
    public static final String Error017="017";
    public static final String Error018="018";
    public static final String Error019="019";

    public static final String Error020="020";
    public static final String Error021="021";

    /**
     * A second band starts at 051 and ends at 057; no constant here uses a number from 022 to 050.
     */
    public static final String Error051="051";
    public static final String Error052="052";
    public static final String Error053="053";
    public static final String Error054="054"; //StatisticsAdapter
    public static final String Error055="055";
    public static final String Error056="056";
    public static final String Error057="057";

    /**
     * The 100 band skips 102, 129, 134 and 159, so counting fields does not give the highest code
     * in the band.
     */
    public static final String Error100="100";
    public static final String Error101="101";
    public static final String Error103="103";
    public static final String Error104="104";

    public static final String Error105="105";
    public static final String Error106="106";
    public static final String Error107="107";
    public static final String Error108="108";
    public static final String Error109="109";
    public static final String Error110="110";

    public static final String Error111="111";

    public static final String Error112="112";
    public static final String Error113="113";
    public static final String Error114="114";
    public static final String Error115="115";
    public static final String Error116="116";
    public static final String Error117="117";
    public static final String Error118="118";
    public static final String Error119="119";

    public static final String Error120="120";
    public static final String Error121="121";
    public static final String Error122="122";
    public static final String Error123="123";
    public static final String Error124="124";
    public static final String Error125="125";

    public static final String Error126="126";
    public static final String Error127="127";

    public static final String Error128="128";

    public static final String Error130="130";
    public static final String Error131="131";
    public static final String Error132="132";

    public static final String Error133="133";
    public static final String Error135="135";
    public static final String Error136="136";
    public static final String Error137="137";


    public static final String Error138="138";

    public static final String Error139="139";
    public static final String Error140="140";
    public static final String Error141="141";
    public static final String Error142="142";
    public static final String Error143="143";
    public static final String Error144="144";
    public static final String Error145="145";
    public static final String Error146="146";
    public static final String Error147="147";
    public static final String Error148="148";
    public static final String Error149="149";
    public static final String Error150="150";
    public static final String Error151="151";
    public static final String Error152="152";
    public static final String Error153="153";
    public static final String Error154="154";
    public static final String Error155="155";
    public static final String Error156="156";
    public static final String Error157="157";
    public static final String Error158="158";
    public static final String Error160="160";
    public static final String Error161="161";
    /**
     * The 200 band runs without a gap from 200 to 226, the highest code declared.
     */
    public static final String Error200="200";
    public static final String Error201="201";
    public static final String Error202="202";
    public static final String Error203="203";
    public static final String Error204="204";
    public static final String Error205="205";
    public static final String Error206="206";
    public static final String Error207="207";

    public static final String Error208="208";
    public static final String Error209="209";
    public static final String Error210="210";
    public static final String Error211="211";
    public static final String Error212="212";
    public static final String Error213="213";
    public static final String Error214="214";
    public static final String Error215="215";
    public static final String Error216="216";
    public static final String Error217="217";

    public static final String Error218="218";
    public static final String Error219="219";
    public static final String Error220="220";
    public static final String Error221="221";
    public static final String Error222="222";
    public static final String Error223="223";
    public static final String Error224="224";
    public static final String Error225="225";
    public static final String Error226="226";


}
