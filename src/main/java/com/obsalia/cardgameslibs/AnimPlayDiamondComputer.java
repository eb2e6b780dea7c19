/*
 * Chooses the card index, within Cards, that a computer-controlled player puts down, with diamonds
 * kept apart from the other kinds. PlayDiamondComputer is the entry point. It reads the trick in
 * the center to get this player's position and the cards already played, and it fills per-kind
 * statistics. It then hands off to one of four position-specific choosers. Each chooser tries an
 * ordered chain of rules and returns the first card a rule finds, logging a code for that rule,
 * and falls back to GetMathRandomCard. All of them share the instance fields set by the entry
 * point, so they must only run after it has set those fields.
 */
package com.obsalia.cardgameslibs;

// ———————————————————————————————————————————
// AnimPlay Diamond
// ———————————————————————————————————————————
public class AnimPlayDiamondComputer extends AnimPlayQueenComputer
{

    /**
     * Tags passed to addMesProcess so the log shows which rule picked the card. Some tags are
     * logged by more than one step, and others are never logged.
     */
    private final String 
            sMesDi0001 = "Di0001", sMesDi0002 = "Di0002", sMesDi0003 = "Di0003", sMesDi0004 = "Di0004", sMesDi0005 = "Di0005",
            sMesDi0006 = "Di0006", sMesDi0007 = "Di0007", sMesDi0008 = "Di0008", sMesDi0009 = "Di0009", sMesDi0010 = "Di0010",
            sMesDi0011 = "Di0011", sMesDi0012 = "Di0012", sMesDi0013 = "Di0013", sMesDi0014 = "Di0014", sMesDi0015 = "Di0015",
            sMesDi0016 = "Di0016", sMesDi0017 = "Di0017", sMesDi0018 = "Di0018", sMesDi0019 = "Di0019", sMesDi0020 = "Di0020",
            sMesDi0021 = "Di0021", sMesDi0022 = "Di0022", sMesDi0023 = "Di0023", sMesDi0024 = "Di0024", sMesDi0025 = "Di0025",
            sMesDi0026 = "Di0026", sMesDi0027 = "Di0027", sMesDi0028 = "Di0028", sMesDi0029 = "Di0029", sMesDi0030 = "Di0030",
            sMesDi0031 = "Di0031", sMesDi0032 = "Di0032", sMesDi0033 = "Di0033", sMesDi0034 = "Di0034", sMesDi0035 = "Di0035",
            sMesDi0036 = "Di0036", sMesDi0037 = "Di0037", sMesDi0038 = "Di0038", sMesDi0039 = "Di0039";



/**
 * Scratch kind shared by every chooser. It is overwritten at each rule, so its value only means
 * something right after it is assigned.
 */
private TAcgKindCard chosenKind;
/**
 * The player whose move is being chosen. It is set on every PlayDiamondComputer call and read by
 * all the private choosers.
 */
private TAcgStatePlayer uStateDiamond;
private TAcgResultCard [] vKindAllCard;
/**
 * vIndex normally holds a card index, where 0 means no card found. In PlayDiamond2 it briefly
 * holds a count instead.
 */
private int vHold, vIndex;
private TAcgKindCard vKindPlay, vHoldKind;
/**
 * One-element arrays used as out-parameters for GetOrderCenter. vOrder[0] is this player's
 * position, 0 to 3, and vPlay1[0] is the index of the first card in the center, with 0 meaning
 * nothing has been led.
 */
private int [] vOrder = new int [1], vPlay1 = new int [1], vPlay2 = new int [1], vPlay3 = new int [1], vPlay4 = new int [1];

  /**
   * Last-resort picker used by all four choosers; despite its name it has no random step. It runs
   * a fixed cascade in which each step runs only while Result is still 0, and it returns 0 if
   * every step fails. The first three steps refuse diamonds. The last four accept them, ending
   * with the lowest diamond.
   */
  private int GetMathRandomCard() {
    int Result = 0;
    chosenKind = GetMinCountNotStartEnemy(vKindAllCard, uStateDiamond);
    if ((chosenKind != TAcgKindCard.kcNone) &&
        (chosenKind != TAcgKindCard.kcDiamond) &&
        (Result == 0)) {
      if (CheckKindInPlayer(vKindAllCard, uStateDiamond, chosenKind)) {
        Result = GetMinCard(uStateDiamond, chosenKind);

        // The suffixes "_ 00" to "_ 06" on the log tag identify which step of the cascade produced
        // the card.
        addMesProcess(sMesDi0005 + " _ 0" + "0", true);

      }
    }
    if (Result == 0) {
      chosenKind = GetCountSmartMin(vKindAllCard, false);
      if ((chosenKind != TAcgKindCard.kcNone) &&
          (chosenKind != TAcgKindCard.kcDiamond) &&
          (CheckKindInPlayer(vKindAllCard, uStateDiamond, chosenKind))) {
        Result = GetMinCard(uStateDiamond, chosenKind);

        addMesProcess(sMesDi0005 + " _ 0" + "1", true);

      }
    }
    if (Result == 0) {
      chosenKind = GetCountSmartMax(vKindAllCard, false);
      if ((chosenKind != TAcgKindCard.kcNone) &&
          (chosenKind != TAcgKindCard.kcDiamond) &&
          (CheckKindInPlayer(vKindAllCard, uStateDiamond, chosenKind))) {
        Result = GetMinCard(uStateDiamond, chosenKind);

        addMesProcess(sMesDi0005 + " _ 0" + "2", true);

      }
    }
    // Repeats the first two lookups without the diamond exclusion, so a diamond-only kind choice
    // can win here.
    if (Result == 0) {
      chosenKind = GetMinCountNotStartEnemy(vKindAllCard, uStateDiamond);
      if ((chosenKind != TAcgKindCard.kcNone) &&
          (Result == 0)) {
        if (CheckKindInPlayer(vKindAllCard, uStateDiamond, chosenKind)) {
          Result = GetMinCard(uStateDiamond, chosenKind);

          addMesProcess(sMesDi0005 + " _ 0" + "3", true);

        }
      }
    }
    if (Result == 0) {
      chosenKind = GetCountSmartMin(vKindAllCard, false);
      if ((chosenKind != TAcgKindCard.kcNone) &&
          (CheckKindInPlayer(vKindAllCard, uStateDiamond, chosenKind))) {
        Result = GetMinCard(uStateDiamond, chosenKind);

        addMesProcess(sMesDi0005 + " _ 0" + "4", true);

      }
    }
    if (Result == 0) {
      // Tried before plain GetMinCard on diamonds, which is left as the final fallback.
      Result = GetMinAnyCard(uStateDiamond, TAcgKindCard.kcDiamond);

      addMesProcess(sMesDi0005 + " _ 0" + "5", true);

    }
    if (Result == 0) {
      Result = GetMinCard(uStateDiamond, TAcgKindCard.kcDiamond);

      addMesProcess(sMesDi0005 + " _ 0" + "6", true);

    }
    return Result;
  }

  /**
   * Matches the partner of the current player against aState in both of its forms. It first
   * compares after ConvertCenterToState and then against the raw value, so callers may pass either
   * a center card's State or a player state.
   */
  private boolean IsCopartnerState(TAcgStatePlayer aState) {
    boolean Result;
    Result = CopartnerState(uStateDiamond)==ConvertCenterToState(aState);
    if (!Result) Result = CopartnerState(uStateDiamond)==aState;
    return Result;
  }

  /**
   * Chooser for the lead, position 0. Rules run in a fixed priority order and each returns as soon
   * as it yields a non-zero index. Result stays -1 only if the final fallback also fails or an
   * exception occurs.
   */
  private int PlayDiamond1() {
    int Result = -1;
    try {
      if (uStateDiamond==PlayPartNow) { // Я тот кто ходит
        vIndex = GetStartNotCardIndex(CopartnerState(uStateDiamond));
        // GetStartNotCardIndex returns a History index here, so History is indexed with it.
        // GetMinCard then replaces vIndex with an index into Cards.
        if ((vIndex!=0) && (History[vIndex].Kind!=TAcgKindCard.kcDiamond)) { // Не у второго и не бубны
          vIndex = GetMinCard(uStateDiamond, History[vIndex].Kind);
          if ((vIndex!=0) && (GetCountSmallCard(TAcgKindCard.kcDiamond, Cards[vIndex].Number)<=1)) {
            addMesProcess(sMesDi0036, true);
            return vIndex;
          }
        }
      }
      if (CheckLevel(2)) {}
      // Applies from the sixth history entry onward. The advised non-diamond card is used directly
      // if the player can follow that kind. Otherwise the lowest card of the kind GetCountMin
      // picks is used, as long as it is not a diamond.
      if ((CheckLevel(2)) && (IndexHistory>=6)) {
        vIndex = GetAdvicePlay(vKindAllCard, uStateDiamond);
        if ((vIndex!=0) && (Cards[vIndex].Kind!=TAcgKindCard.kcDiamond)) {
          if (CheckKindInPlayer(vKindAllCard, uStateDiamond, Cards[vIndex].Kind)) {
            addMesProcess(sMesDi0037, true);
            return vIndex;
          }
          chosenKind = GetCountMin(vKindAllCard, Cards[vIndex].Kind, false);
          if (chosenKind != TAcgKindCard.kcNone) {
            vIndex = GetMinCard(uStateDiamond, chosenKind);
            if ((vIndex!=0) && (Cards[vIndex].Kind!=TAcgKindCard.kcDiamond)) {
              addMesProcess(sMesDi0038, true);
              return vIndex;
            }
          }
        }
      }
      // From the eighth history entry onward, the advice is accepted at any level, provided it is
      // not a diamond.
      if (IndexHistory>=8) {
        vIndex = GetAdvicePlay(vKindAllCard, uStateDiamond);
        if ((vIndex!=0) && (Cards[vIndex].Kind!=TAcgKindCard.kcDiamond)) {
          addMesProcess(sMesDi0032, true);
          return vIndex;
        }
      }
      // When the partner is the one to move and opponents still hold diamonds, a low diamond is
      // led. It qualifies if its Number is at most 5, or if at most one smaller diamond remains.
      // For example, Number 7 with one smaller diamond left qualifies, but Number 7 with two
      // smaller diamonds left does not.
      if (IsCopartnerState(PlayPartNow)) {
        if (CheckHaveKindEnemy(vKindAllCard, uStateDiamond, TAcgKindCard.kcDiamond)) {
          vIndex = GetMinCard(uStateDiamond, TAcgKindCard.kcDiamond);
          if (vIndex!=0) {
            if (Cards[vIndex].Number<=5) {
              addMesProcess(sMesDi0033, true);
              return vIndex;
            } else if (GetCountSmallCard(TAcgKindCard.kcDiamond, Cards[vIndex].Number)<=1) {
              addMesProcess(sMesDi0034, true);
              return vIndex;
            }
          }
        }
      }
      // Leads the highest card of a kind the partner lacks, but only if the player holds that
      // kind.
      chosenKind = GetNotHaveCardCopartner(vKindAllCard, uStateDiamond);
      if ((chosenKind != TAcgKindCard.kcNone) &&
          (CheckKindInPlayer(vKindAllCard, uStateDiamond, chosenKind))) {
        vIndex = GetMaxCard(uStateDiamond, chosenKind);
        if (vIndex!=0) {

          addMesProcess(sMesDi0001, true);

          return vIndex;
        }
      }
      chosenKind = GetMinCountNotStartEnemy(vKindAllCard, uStateDiamond);
      if ((chosenKind != TAcgKindCard.kcNone) &&
          (Result == -1)) {
        vIndex = GetMaxCard(uStateDiamond, chosenKind);
        if (vIndex!=0) {
          addMesProcess(sMesDi0030, true);
          return vIndex;
        }
      }
      // Follows up on the kind the partner led. If opponents still hold it, the player leads the
      // lowest card when it is diamonds and the player is the one moving, or the highest card for
      // any other kind. If opponents hold none of it, the advised card is used instead.
      vHoldKind = GetStartCardKind(CopartnerState(uStateDiamond));
      if (vHoldKind != TAcgKindCard.kcNone) {
        chosenKind = vHoldKind;
        if (CheckHaveKindEnemy(vKindAllCard, uStateDiamond, chosenKind)) {
          if ((chosenKind==TAcgKindCard.kcDiamond) && (uStateDiamond==PlayPartNow)) {
            vIndex = GetMinCard(uStateDiamond, chosenKind);
            if (vIndex!=0) {
              addMesProcess(sMesDi0027, true);
              return vIndex;
            }
          }
          if (chosenKind!=TAcgKindCard.kcDiamond) {
            vIndex = GetMaxCard(uStateDiamond, chosenKind);
            if ((vIndex!=0) && (CheckKindInPlayer(vKindAllCard, uStateDiamond, chosenKind))) {
              addMesProcess(sMesDi0002, true);
              return vIndex;
            }
          }
        }
        else {
          vIndex = GetAdvicePlay(vKindAllCard, uStateDiamond);
          if (vIndex!=0) {
            addMesProcess(sMesDi0031, true);
            return vIndex;
          }
        }
      }
      chosenKind = GetMinCountNotStartEnemy(vKindAllCard, uStateDiamond);
      if ((chosenKind != TAcgKindCard.kcNone) && (chosenKind!=TAcgKindCard.kcDiamond)) {
        if (CheckKindInPlayer(vKindAllCard, uStateDiamond, chosenKind)) {
          vIndex = GetMaxCard(uStateDiamond, chosenKind);
          if (vIndex!=0) {
            addMesProcess(sMesDi0025, true);
            return vIndex;
          } else { // Max не можна
            vIndex = GetMinCard(uStateDiamond, chosenKind);
            if (vIndex!=0) {
              addMesProcess(sMesDi0026, true);
              return vIndex;
            }
          }
        }
      }
      
      
      // The "SmartMin" log line is written whenever a kind is found, even if no card from it is
      // then played.
      chosenKind = GetCountSmartMin(vKindAllCard, false);
      if ((chosenKind != TAcgKindCard.kcNone) && (!CheckStartKindEnemy(uStateDiamond, chosenKind))) {

          addMesProcess("SmartMin");

        if (CheckHaveKindEnemy(vKindAllCard, uStateDiamond, chosenKind)) {
          vIndex = GetMaxCard(uStateDiamond, chosenKind);
          if (vIndex!=0) {
            addMesProcess(sMesDi0003, true);
            return vIndex;
          } else {
            vIndex = GetMinCard(uStateDiamond, chosenKind);
            if (vIndex!=0) {
              addMesProcess(sMesDi0004, true);
              return vIndex;
            }
          }
        }
      }
      // Leads a lone diamond only when a higher diamond is still out.
      if ((CheckLevel(2)) && (GetCountMyKind(uStateDiamond, TAcgKindCard.kcDiamond)==1)) {
        vIndex = GetMinCard(uStateDiamond, TAcgKindCard.kcDiamond);
        if ((vIndex!=0) && (GetCountBigCard(TAcgKindCard.kcDiamond, Cards[vIndex].Number)>0)) {
          addMesProcess(sMesDi0039, true);
          return vIndex;
        }
      }
      
      
      
      vIndex = GetMathRandomCard();
      if (vIndex!=0) {

        addMesProcess(sMesDi0005, true);

        Result = vIndex;
      }
    } catch (Exception E) {
      Error("139", E);
    }
    return Result;
  }

  /**
   * Chooser for the second seat, position 1, answering the card at vPlay1[0]. vKindPlay is that
   * card's kind.
   */
  private int PlayDiamond2() {
    int Result = -1;
    try {
      if (Cards[vPlay1[0]].Kind==TAcgKindCard.kcDiamond) { // Первая у бубновый
        // With a diamond led, both order-based lookups are measured against the led Number, the
        // lower one first. After them, the plain lowest card of the led kind is tried.
        vIndex = GetMinOrderCard(uStateDiamond, vKindPlay, Cards[vPlay1[0]].Number);
        if (vIndex!=0) {
          addMesProcess(sMesDi0006, true);
          return vIndex;
        }
        vIndex = GetMaxOrderCard(uStateDiamond, vKindPlay, Cards[vPlay1[0]].Number);
        if (vIndex!=0) {
          addMesProcess(sMesDi0008, true);
          return vIndex;
        }

        vIndex = GetMinCard(uStateDiamond, vKindPlay);
        if (vIndex != 0) {
          addMesProcess(sMesDi0007, true);
          return vIndex;
        }

      } 
      
      
      // Each else here governs only the next assignment. Because every if branch returns, the
      // lookups simply run in sequence: advice, then the highest card of the led kind, then the
      // lowest.
      vIndex = GetAdvicePlayKind(uStateDiamond, vKindPlay, Cards[vPlay1[0]].Number);
      if (vIndex != 0) {
        addMesProcess(sMesDi0035, true);
        return vIndex;
      } else
          
      vIndex = GetMaxCard(uStateDiamond, vKindPlay);
      if (vIndex != 0) {
        addMesProcess(sMesDi0009, true);
        return vIndex;
      } else
          
      vIndex = GetMinCard(uStateDiamond, vKindPlay);
      if (vIndex != 0) {
        addMesProcess(sMesDi0010, true);
        return vIndex;
      }

      // Reached only after both lookups for the led kind returned 0. In that case, the highest
      // diamond is played when the led kind's Count is exactly 1.
      if ((vKindAllCard[Ord(vKindPlay)].Count==1)) {
        vIndex = GetMaxCard(uStateDiamond, TAcgKindCard.kcDiamond);
        if (vIndex != 0) {
          addMesProcess(sMesDi0011, true);
          return vIndex;
        }
      }
      // vIndex temporarily holds a count of smaller cards of the led kind, not a card index. For
      // example, with Count 3 the parity is 1, and with two smaller cards the test 1 < 2 holds, so
      // the highest diamond is played.
      vIndex = GetCountSmallCard(vKindPlay, Cards[vPlay1[0]].Number);
      if ((vKindAllCard[Ord(vKindPlay)].Count % 2)<vIndex) {
        vIndex = GetMaxCard(uStateDiamond, TAcgKindCard.kcDiamond);
        if (vIndex != 0) {
          addMesProcess(sMesDi0011, true);
          return vIndex;
        }
      }
      vIndex = GetMathRandomCard();
      if (vIndex != 0) {
        addMesProcess(sMesDi0012, true);
        Result = vIndex;
      }
    } catch (Exception E) {
      Error("141", E);
    }
    return Result;
  }

  /**
   * Chooser for the third seat, position 2. vHold is the index of the strongest card in the
   * center, as returned by GetMaxCenter for the led kind.
   */
  private int PlayDiamond3() {
    int Result = -1;
    try {
      vHold = GetMaxCenter(vKindPlay);
      // An opponent's diamond is answered with the lower order-based diamond. The higher
      // order-based diamond below is tried for any diamond holder, including the partner.
      if ((!IsCopartnerState(Cards[vHold].State)) && (Cards[vHold].Kind==TAcgKindCard.kcDiamond)) {
        vIndex = GetMinOrderCard(uStateDiamond, TAcgKindCard.kcDiamond, Cards[vHold].Number);
        if (vIndex!=0) {
          addMesProcess(sMesDi0013, true);
          return vIndex;
        }
      }
      if (Cards[vHold].Kind==TAcgKindCard.kcDiamond) {
        vIndex = GetMaxOrderCard(uStateDiamond, TAcgKindCard.kcDiamond, Cards[vHold].Number);
        if (vIndex!=0) {
          addMesProcess(sMesDi0014, true);
          return vIndex;
        }
      }
      // As in PlayDiamond2, each else only governs the next assignment, and the if branches
      // return, so the steps run in order.
      vIndex = GetMaxCard(uStateDiamond, vKindPlay);
      if (vIndex != 0) {
        addMesProcess(sMesDi0015, true);
        return vIndex;
      } else
          
      vIndex = GetMinCard(uStateDiamond, vKindPlay);
      if (vIndex != 0) {
        addMesProcess(sMesDi0016, true);
        return vIndex;
      } else

      vHold = GetMaxCenter(vKindPlay);
      // Reached only when the player has no card of the led kind. Outside IsMulti the highest
      // diamond is always tried here; otherwise it is tried only if the partner is not winning.
      if ((!IsMulti) || (!IsCopartnerState(Cards[vHold].State))) { // Кто старшу даю не мой
        vIndex = GetMaxCard(uStateDiamond, TAcgKindCard.kcDiamond);
        if (vIndex != 0) {
          addMesProcess(sMesDi0017, true);
          return vIndex;
        }
      }
      vHold = GetMaxCenter(vKindPlay);
      // When the partner is winning, the highest diamond is still played if no smaller card of the
      // winning kind remains. Otherwise it is played only when more than three smaller diamonds
      // remain.
      if ((IsCopartnerState(Cards[vHold].State))) {
        if (GetCountSmallCard(Cards[vHold].Kind, Cards[vHold].Number) == 0) {
          // Это моя и больше не у кого нет
          vIndex = GetMaxCard(uStateDiamond, TAcgKindCard.kcDiamond);
          if (vIndex != 0) {
            addMesProcess(sMesDi0028, true);
            return vIndex;
          }
        }
        vIndex = GetMaxCard(uStateDiamond, TAcgKindCard.kcDiamond);
        if ((vIndex != 0) && (GetCountSmallCard(TAcgKindCard.kcDiamond, Cards[vIndex].Number)>3)) {
          addMesProcess(sMesDi0029, true);
          return vIndex;
        }
      }
      vIndex = GetMathRandomCard();
      if (vIndex != 0) {
        addMesProcess(sMesDi0018, true);
        Result = vIndex;
      }
    } catch (Exception E) {
      Error("140", E);
    }
    return Result;
  }

  /**
   * Chooser for the last seat, position 3. It mirrors PlayDiamond3, except that a winning diamond
   * from anyone is met with the plain highest diamond. There is also no IsMulti condition.
   */
  private int PlayDiamond4() {
    int Result = -1;
    try {
      vHold = GetMaxCenter(vKindPlay);
      if ((!IsCopartnerState(Cards[vHold].State)) && (Cards[vHold].Kind==TAcgKindCard.kcDiamond)) {
        vIndex = GetMinOrderCard(uStateDiamond, TAcgKindCard.kcDiamond, Cards[vHold].Number);
        if (vIndex!=0) {
          addMesProcess(sMesDi0019, true);
          return vIndex;
        }
      }
      if (Cards[vHold].Kind==TAcgKindCard.kcDiamond) {
        vIndex = GetMaxCard(uStateDiamond, TAcgKindCard.kcDiamond);
        if (vIndex!=0) {
          addMesProcess(sMesDi0020, true);
          return vIndex;
        }
      }
      vIndex = GetMaxCard(uStateDiamond, vKindPlay);
      if (vIndex != 0) {
        addMesProcess(sMesDi0021, true);
        return vIndex;
      } else

      vIndex = GetMinCard(uStateDiamond, vKindPlay);
      if (vIndex != 0) {
        addMesProcess(sMesDi0022, true);
        return vIndex;
      } else
          
      vHold = GetMaxCenter(vKindPlay);
      if (!IsCopartnerState(Cards[vHold].State)) { // Кто старшу даю не мой
        vIndex = GetMaxCard(uStateDiamond, TAcgKindCard.kcDiamond);
        if (vIndex != 0) {

          addMesProcess(sMesDi0023, true);

          return vIndex;
        }
      }
      vIndex = GetMathRandomCard();
      if (vIndex != 0) {
        addMesProcess(sMesDi0024, true);
        Result = vIndex;
      }
    } catch (Exception E) {
      Error("142", E);
    }
    return Result;
  }

    /**
     * Entry point; returns a Cards index, or -1 when nothing is chosen. -1 is also returned when
     * vOrder[0] falls outside 0 to 3, or when an exception is caught. Each call resets the shared
     * fields before dispatching.
     */
    public int PlayDiamondComputer(TAcgStatePlayer vState)
    {
        int Result = -1;
        uStateDiamond = vState;
        
        addMesProcess("PlayDiamondComputer: " + GetTextStateCard(uStateDiamond));
        
            // Progress markers are added to this string step by step and logged only if an
            // exception is caught. This shows how far the setup got.
            String error = "";

        try
        {
                error += "0:";
            GetOrderCenter(vOrder, vPlay1, vPlay2, vPlay3, vPlay4);
                error += "1:";
            vKindAllCard = new TAcgResultCard [5];
            for (int i = 0; i < vKindAllCard.length; i++) vKindAllCard[i] = new TAcgResultCard ();
                error += "2:";
            GetPlayCardInfo(vKindAllCard, uStateDiamond);
            // Must run after GetOrderCenter. A first-card index of 0 means nothing has been led,
            // so vKindPlay becomes kcNone.
            if (vPlay1 [0] != 0) vKindPlay = Cards[vPlay1[0]].Kind; else vKindPlay = TAcgKindCard.kcNone; 
                error += "3:";
            if (vOrder[0] == 0) Result = PlayDiamond1();
            else if (vOrder[0] == 1) Result = PlayDiamond2();
            else if (vOrder[0] == 2) Result = PlayDiamond3();
            else if (vOrder[0] == 3) Result = PlayDiamond4();
                error += "0:4";
        } catch (Exception E) {
            addMesProcess(error);
            Error("138", E);
        }
        return Result;
    }
}
