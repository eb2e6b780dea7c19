/*
 * Holds the engine's error codes as public string constants, one per condition. Each value is
 * "00:" followed by the three digits in the constant's name. The class has no methods or other
 * state, only these fixed values. Other classes pass a code to their reporting calls; for example,
 * ArbSettingGame passes Error0027 with the caught exception to ArbGlobalGame.addError when reading
 * the options table fails.
 */
package com.dalvevex.arbgameengine;

/**
 * Every member is a static constant, so callers refer to the codes through the class name and
 * never create an instance. Each is a compile-time constant, so classes that use it keep their own
 * copy of the text, and changing a value means rebuilding those classes too.
 */
public class ArbMessageGame {

	/**
	 * Each value repeats its constant's digits after the "00:" prefix, so Error0001 is "00:001".
	 * Keep the name and the value in step when adding a code, so that a code seen in a log leads
	 * straight to its constant.
	 */
	public static final String Error0001 = "00:001";
	public static final String Error0002 = "00:002";
	public static final String Error0003 = "00:003";
	public static final String Error0004 = "00:004";
	public static final String Error0005 = "00:005";
	public static final String Error0006 = "00:006";
	public static final String Error0007 = "00:007";
	public static final String Error0008 = "00:008";
	public static final String Error0009 = "00:009";
	public static final String Error0010 = "00:010";
	public static final String Error0011 = "00:011";
	/**
	 * The numbers are not consecutive: 011 is followed by 013, and later entries skip values too.
	 * A new code therefore cannot be placed by counting lines; check that its number is not
	 * already taken.
	 */
	public static final String Error0013 = "00:013";
	public static final String Error0014 = "00:014";
	public static final String Error0015 = "00:015";
	public static final String Error0016 = "00:016";
	public static final String Error0018 = "00:018";
	public static final String Error0019 = "00:019";
	public static final String Error0020 = "00:020";
	public static final String Error0021 = "00:021";
	public static final String Error0022 = "00:022";
	public static final String Error0023 = "00:023";
	public static final String Error0024 = "00:024";
	public static final String Error0025 = "00:025";
	public static final String Error0026 = "00:026";
	/**
	 * This is the code ArbSettingGame.reloadHold reports, together with the exception, when
	 * loading the option rows throws.
	 */
	public static final String Error0027 = "00:027";
	public static final String Error0028 = "00:028";
	public static final String Error0029 = "00:029";
	public static final String Error0031 = "00:031";
	public static final String Error0032 = "00:032";
	public static final String Error0033 = "00:033";
	public static final String Error0034 = "00:034";
	public static final String Error0035 = "00:035";
	public static final String Error0036 = "00:036";
	public static final String Error0037 = "00:037";
	public static final String Error0038 = "00:038";
	public static final String Error0039 = "00:039";
	public static final String Error0040 = "00:040";
	public static final String Error0041 = "00:041";
	public static final String Error0042 = "00:042";
	public static final String Error0043 = "00:043";
	public static final String Error0044 = "00:044";
	public static final String Error0045 = "00:045";
	public static final String Error0046 = "00:046";
	public static final String Error0047 = "00:047";
	public static final String Error0048 = "00:048";
	public static final String Error0049 = "00:049";
	public static final String Error0050 = "00:050";
	public static final String Error0051 = "00:051";
	public static final String Error0052 = "00:052";
	public static final String Error0054 = "00:054";
	public static final String Error0055 = "00:055";
	public static final String Error0056 = "00:056";
	public static final String Error0057 = "00:057";
	public static final String Error0058 = "00:058";
	public static final String Error0059 = "00:059";
	public static final String Error0060 = "00:060";
	public static final String Error0061 = "00:061";
	public static final String Error0062 = "00:062";
	public static final String Error0063 = "00:063";
	public static final String Error0064 = "00:064";
	public static final String Error0065 = "00:065";
	public static final String Error0066 = "00:066";
	public static final String Error0067 = "00:067";
	public static final String Error0068 = "00:068";
	public static final String Error0069 = "00:069";
	public static final String Error0070 = "00:070";
	public static final String Error0071 = "00:071";
	public static final String Error0072 = "00:072";
	public static final String Error0073 = "00:073";
	public static final String Error0074 = "00:074";
	public static final String Error0075 = "00:075";
	public static final String Error0076 = "00:076";
	public static final String Error0077 = "00:077";
	public static final String Error0078 = "00:078";
	public static final String Error0080 = "00:080";
	public static final String Error0081 = "00:081";
	public static final String Error0082 = "00:082";
	public static final String Error0083 = "00:083";
	public static final String Error0085 = "00:085";
	public static final String Error0086 = "00:086";
	public static final String Error0087 = "00:087";
	public static final String Error0088 = "00:088";
	public static final String Error0089 = "00:089";
	public static final String Error0090 = "00:090";
	public static final String Error0091 = "00:091";
	public static final String Error0092 = "00:092";
	public static final String Error0093 = "00:093";
	public static final String Error0094 = "00:094";
	public static final String Error0095 = "00:095";
	public static final String Error0096 = "00:096";
	public static final String Error0097 = "00:097";
	public static final String Error0098 = "00:098";
	public static final String Error0099 = "00:099";
	/**
	 * After 099 the list jumps to 101, and after 106 it jumps to 108; this first run of codes ends
	 * at 131.
	 */
	public static final String Error0101 = "00:101";
	public static final String Error0102 = "00:102";
	public static final String Error0103 = "00:103";
	public static final String Error0104 = "00:104";
	public static final String Error0105 = "00:105";
	public static final String Error0106 = "00:106";
	public static final String Error0108 = "00:108";
	public static final String Error0109 = "00:109";
	public static final String Error0110 = "00:110";
	public static final String Error0111 = "00:111";
	public static final String Error0112 = "00:112";
	public static final String Error0113 = "00:113";
	public static final String Error0114 = "00:114";
	public static final String Error0115 = "00:115";
	public static final String Error0116 = "00:116";
	public static final String Error0117 = "00:117";
	public static final String Error0118 = "00:118";
	public static final String Error0119 = "00:119";
	public static final String Error0120 = "00:120";
	public static final String Error0121 = "00:121";
	public static final String Error0122 = "00:122";
	public static final String Error0123 = "00:123";
	public static final String Error0124 = "00:124";
	public static final String Error0125 = "00:125";
	public static final String Error0126 = "00:126";
	public static final String Error0127 = "00:127";
	public static final String Error0128 = "00:128";
	public static final String Error0129 = "00:129";
	public static final String Error0130 = "00:130";
	public static final String Error0131 = "00:131";
	/**
	 * A second run starts here at 200 and continues without gaps to 225.
	 */
	public static final String Error0200 = "00:200";
	public static final String Error0201 = "00:201";
	public static final String Error0202 = "00:202";
	public static final String Error0203 = "00:203";
	public static final String Error0204 = "00:204";
	public static final String Error0205 = "00:205";
	public static final String Error0206 = "00:206";
	public static final String Error0207 = "00:207";
	public static final String Error0208 = "00:208";
	public static final String Error0209 = "00:209";
	public static final String Error0210 = "00:210";
	public static final String Error0211 = "00:211";
	public static final String Error0212 = "00:212";
	public static final String Error0213 = "00:213";
	public static final String Error0214 = "00:214";
	public static final String Error0215 = "00:215";
	public static final String Error0216 = "00:216";
	public static final String Error0217 = "00:217";
	public static final String Error0218 = "00:218";
	public static final String Error0219 = "00:219";
	public static final String Error0220 = "00:220";
	public static final String Error0221 = "00:221";
	public static final String Error0222 = "00:222";
	public static final String Error0223 = "00:223";
	public static final String Error0224 = "00:224";
	public static final String Error0225 = "00:225";
	/**
	 * A third run starts here at 300 and continues without gaps to 340, the last code declared.
	 */
	public static final String Error0300 = "00:300";
	public static final String Error0301 = "00:301";
	public static final String Error0302 = "00:302";
	public static final String Error0303 = "00:303";
	public static final String Error0304 = "00:304";
	public static final String Error0305 = "00:305";
	public static final String Error0306 = "00:306";
	public static final String Error0307 = "00:307";
	public static final String Error0308 = "00:308";
	public static final String Error0309 = "00:309";
	public static final String Error0310 = "00:310";
	public static final String Error0311 = "00:311";
	public static final String Error0312 = "00:312";
	public static final String Error0313 = "00:313";
	public static final String Error0314 = "00:314";
	public static final String Error0315 = "00:315";
	public static final String Error0316 = "00:316";
	public static final String Error0317 = "00:317";
	public static final String Error0318 = "00:318";
	public static final String Error0319 = "00:319";
	public static final String Error0320 = "00:320";
	public static final String Error0321 = "00:321";
	public static final String Error0322 = "00:322";
	public static final String Error0323 = "00:323";
	public static final String Error0324 = "00:324";
	public static final String Error0325 = "00:325";
	public static final String Error0326 = "00:326";
	public static final String Error0327 = "00:327";
	public static final String Error0328 = "00:328";
	public static final String Error0329 = "00:329";
	public static final String Error0330 = "00:330";
	public static final String Error0331 = "00:331";
	public static final String Error0332 = "00:332";
	public static final String Error0333 = "00:333";
	public static final String Error0334 = "00:334";
	public static final String Error0335 = "00:335";
	public static final String Error0336 = "00:336";
	public static final String Error0337 = "00:337";
	public static final String Error0338 = "00:338";
	public static final String Error0339 = "00:339";
	public static final String Error0340 = "00:340";
}
