/*
 * Runs a four-seat Tarneeb hand: bidding, trump choice, trick resolution and scoring, under two
 * rule sets chosen by IsTarneeb63 (one team contract, 61-point team target) or the per-player
 * variant with a 41-point target and optional partnered play under IsMulti. DoNewPlayTarneeb opens
 * bidding through SelectNumberPlayer, which fills each seat's ensure from South's selection, a
 * computer estimate or a networked number, then starts play with NextPlayerTarneeb or redeals.
 * NextPlayerTarneeb walks the seats until a trick is complete; ResultPlayer then awards it with
 * MathResult and lets CheckResultEnd score a finished hand. Inherited fields such as Ensure*,
 * Result*, ResultFinal*, PlayNow and MasterCard carry the state between these calls.
 */
package com.obsalia.cardgameslibs;

// TAnimTarneeb *************************************************************
public class AnimTarneeb extends AnimTricksComputer {

	//-- Global Var ------------------------------------------------
	private AnimBase.TAcgKindCard HoldKindNorth, HoldKindWest, HoldKindEast;

	// Var Select Ensure Local Player
	private int StartSelectNumber;

	/**
	 * Keys handed to addMesProcess to trace each step; the sequence has no Ta0018 or Ta0034.
	 */
	private final String sMesTa0001 = "Ta0001"; //SelectNumberPlayer
	private final String sMesTa0002 = "Ta0002";
	private final String sMesTa0003 = "Ta0003";
	private final String sMesTa0004 = "Ta0004";
	private final String sMesTa0005 = "Ta0005";
	private final String sMesTa0006 = "Ta0006";
	private final String sMesTa0007 = "Ta0007";
	private final String sMesTa0008 = "Ta0008";
	private final String sMesTa0009 = "Ta0009";
	private final String sMesTa0010 = "Ta0010"; //Next
	private final String sMesTa0011 = "Ta0011";
	private final String sMesTa0012 = "Ta0012";
	private final String sMesTa0013 = "Ta0013";
	private final String sMesTa0014 = "Ta0014";
	private final String sMesTa0015 = "Ta0015"; //Math
	private final String sMesTa0016 = "Ta0016";
	private final String sMesTa0017 = "Ta0017";
	private final String sMesTa0019 = "Ta0019"; //Check Result End
	private final String sMesTa0020 = "Ta0020";
	private final String sMesTa0021 = "Ta0021";
	private final String sMesTa0022 = "Ta0022";
	private final String sMesTa0023 = "Ta0023";
	private final String sMesTa0024 = "Ta0024"; //Result Player
	private final String sMesTa0025 = "Ta0025";
	private final String sMesTa0026 = "Ta0026";
	private final String sMesTa0027 = "Ta0027";
	private final String sMesTa0028 = "Ta0028";
	private final String sMesTa0029 = "Ta0029";
	private final String sMesTa0030 = "Ta0030";
	private final String sMesTa0031 = "Ta0031";
	private final String sMesTa0032 = "Ta0032";
	private final String sMesTa0033 = "Ta0033";
	private final String sMesTa0035 = "Ta0035"; //Next
	private final String sMesTa0036 = "Ta0036"; //Result End


	// ------------------------------------------------------------------

	//-- Local Routine ---------------------------------------------

	// Local State Select Number Player
	private int ReSelectNumberPlayer(AnimBase.TAcgStatePlayer uState) {
		// Gives a replacement bid for one seat in the 63 rules. South is asked again through
		// SelectIndexPlay, a networked seat gets -1 instead of being asked, and any other seat
		// gets SurmiseResultTarneeb's estimate.
		int Result;

		if( uState == AnimBase.TAcgStatePlayer.scSouth ) Result = SelectIndexPlay(IsTarneeb63, GetMaxEnsure(), TextChooseEnsure, getMaxEnsure());
			else if( GetSocketState(uState) ) Result = -1;
			else Result = SurmiseResultTarneeb(uState);

		return Result;
	}

	/**
	 * Returns true once no visible card is still in play, meaning the hand is over. Only then does
	 * it score the hand, add the scores to the running totals, and either end the game or start a
	 * new hand.
	 */
	private boolean CheckResultEnd() {
		boolean Result = true;
		boolean[] vEnableWinner = new boolean[5];
		int[] vNumberWinner = new int[5];

		addMesProcess(sMesTa0019);

		int i;
		// Stops at the first visible card for which CheckInPlay holds, so one card still in play
		// makes the result false and skips all scoring.
		for(i=1;Result&&i<=52;i++) {
			if (Cards[i].Visible&&CheckInPlay(Cards[i].State) ) Result = false;
		}

		// A hand that ended the game (TypePlay tpNone, set by WinnerEnd) is not scored again.
		if (Result && TypePlay != AnimBase.TAcgTypePlay.tpNone) {
			AnimBase.TAcgStatistics vStatistics = new AnimBase.TAcgStatistics();

			vStatistics.Enable = true;
			vStatistics.StatePlay = StatePlay;
			vStatistics.PlayNow = PlayPartNow;

			addMesProcess(sMesTa0020);

			vStatistics.East  = 0;
			vStatistics.South = 0;
			vStatistics.West  = 0;
			vStatistics.North = 0;
			// Only the first positive ensure, checked East, South, West, North, is scored;
			// SelectNumberPlayer has already zeroed every other bid. A made contract (holder plus
			// partner reach the bid) scores ConvertNumberTarneeb for the holder. A failed one
			// costs the holder the bid, and each opponent gets its own trick count. Example: East
			// bids 8 and East plus West take 6 tricks, so East gets -8 and South and North get
			// their own tricks.
			if ( IsTarneeb63 ) {
				if (EnsureEast>0) {
					if (ResultEast+ResultWest>=EnsureEast) vStatistics.East = ConvertNumberTarneeb(AnimBase.TAcgStatePlayer.scEast);
						else {
							vStatistics.East = EnsureEast*-1;
							vStatistics.South = ResultSouth;
							vStatistics.North = ResultNorth;
						}
				} else if (EnsureSouth>0) {
					if (ResultSouth+ResultNorth>=EnsureSouth) vStatistics.South = ConvertNumberTarneeb(AnimBase.TAcgStatePlayer.scSouth);
						else {
							vStatistics.South = EnsureSouth*-1;
							vStatistics.East = ResultEast;
							vStatistics.West = ResultWest;
						}
				} else if (EnsureWest>0) {
					if (ResultWest+ResultEast>=EnsureWest) vStatistics.West = ConvertNumberTarneeb(AnimBase.TAcgStatePlayer.scWest);
						else {
							vStatistics.West = EnsureWest*-1;
							vStatistics.South = ResultSouth;
							vStatistics.North = ResultNorth;
						}
				} else if (EnsureNorth>0) {
					if (ResultNorth+ResultSouth>=EnsureNorth) vStatistics.North = ConvertNumberTarneeb(AnimBase.TAcgStatePlayer.scNorth);
						else {
							vStatistics.North = EnsureNorth*-1;
							vStatistics.East = ResultEast;
							vStatistics.West = ResultWest;
						}
				}

			} else {
				// Every seat is scored on its own: ConvertNumberTarneeb when its tricks reach its
				// ensure, and the same value negated when they fall short.
				if (ResultEast >= EnsureEast) vStatistics.East = ConvertNumberTarneeb(AnimBase.TAcgStatePlayer.scEast);
					else vStatistics.East = ConvertNumberTarneeb(AnimBase.TAcgStatePlayer.scEast)*-1;
				if (ResultSouth >= EnsureSouth) vStatistics.South = ConvertNumberTarneeb(AnimBase.TAcgStatePlayer.scSouth);
					else vStatistics.South = ConvertNumberTarneeb(AnimBase.TAcgStatePlayer.scSouth)*-1;
				if (ResultWest >= EnsureWest) vStatistics.West = ConvertNumberTarneeb(AnimBase.TAcgStatePlayer.scWest);
					else vStatistics.West = ConvertNumberTarneeb(AnimBase.TAcgStatePlayer.scWest)*-1;
				if (ResultNorth >= EnsureNorth) vStatistics.North = ConvertNumberTarneeb(AnimBase.TAcgStatePlayer.scNorth);
					else vStatistics.North = ConvertNumberTarneeb(AnimBase.TAcgStatePlayer.scNorth)*-1;
			}

			// Pre-increment keeps Statistics 1-based; entry 0 is never written here.
			IndexStatistics++;
			Statistics[IndexStatistics] = vStatistics;

			ResultFinalEast += vStatistics.East;
			ResultFinalSouth += vStatistics.South;
			ResultFinalWest += vStatistics.West;
			ResultFinalNorth += vStatistics.North;

			addMesProcess(sMesTa0021);

			for( i = 1; i <= 4; i++) vEnableWinner[i] = false;

			if (IsTarneeb63) {
				// A team's entry is stored only under East or South, holding that player's own
				// running total, and the team qualifies when both partners' totals together reach
				// 61.
				if (ResultFinalEast+ResultFinalWest >= 61) {
					vNumberWinner[Ord(AnimBase.TAcgStatePlayer.scEast)] = ResultFinalEast;
					vEnableWinner[Ord(AnimBase.TAcgStatePlayer.scEast)] = true;
				}
				if (ResultFinalSouth+ResultFinalNorth >= 61) {
					vNumberWinner[Ord(AnimBase.TAcgStatePlayer.scSouth)] = ResultFinalSouth;
					vEnableWinner[Ord(AnimBase.TAcgStatePlayer.scSouth)] = true;
				}
			} else {
				if ( IsMulti ) {
					// In multiplayer a player reaching 41 qualifies only while the partner's total
					// is not negative. East pairs with West and South with North.
					if ((ResultFinalEast >= 41)&&(ResultFinalWest >= 0)) {
						vNumberWinner[Ord(AnimBase.TAcgStatePlayer.scEast)] = ResultFinalEast;
						vEnableWinner[Ord(AnimBase.TAcgStatePlayer.scEast)] = true;
					}
					if ((ResultFinalSouth >= 41)&&(ResultFinalNorth >= 0)) {
						vNumberWinner[Ord(AnimBase.TAcgStatePlayer.scSouth)] = ResultFinalSouth;
						vEnableWinner[Ord(AnimBase.TAcgStatePlayer.scSouth)] = true;
					}
					if ((ResultFinalWest >= 41)&&(ResultFinalEast >= 0)) {
						vNumberWinner[Ord(AnimBase.TAcgStatePlayer.scWest)] = ResultFinalWest;
						vEnableWinner[Ord(AnimBase.TAcgStatePlayer.scWest)] = true;
					}
					if ((ResultFinalNorth >= 41)&&(ResultFinalSouth >= 0)) {
						vNumberWinner[Ord(AnimBase.TAcgStatePlayer.scNorth)] = ResultFinalNorth;
						vEnableWinner[Ord(AnimBase.TAcgStatePlayer.scNorth)] = true;
					}
				} else {
					if (ResultFinalEast >= 41) {
						vNumberWinner[Ord(AnimBase.TAcgStatePlayer.scEast)] = ResultFinalEast;
						vEnableWinner[Ord(AnimBase.TAcgStatePlayer.scEast)] = true;
					}
					if (ResultFinalSouth >= 41) {
						vNumberWinner[Ord(AnimBase.TAcgStatePlayer.scSouth)] = ResultFinalSouth;
						vEnableWinner[Ord(AnimBase.TAcgStatePlayer.scSouth)] = true;
					}
					if (ResultFinalWest >= 41) {
						vNumberWinner[Ord(AnimBase.TAcgStatePlayer.scWest)] = ResultFinalWest;
						vEnableWinner[Ord(AnimBase.TAcgStatePlayer.scWest)] = true;
					}
					if (ResultFinalNorth >= 41) {
						vNumberWinner[Ord(AnimBase.TAcgStatePlayer.scNorth)] = ResultFinalNorth;
						vEnableWinner[Ord(AnimBase.TAcgStatePlayer.scNorth)] = true;
					}
				}
			}

			// Find a single winner; a tie cancels unless both are partners in multiplayer
			int vIndex = -1;
			// Candidates are tried in seat order. Any other qualifier with an equal or higher
			// total cancels the candidate, and the loop then tries the next one. Example: East 41
			// and West 45 without IsMulti: East is cancelled by West, then West is kept because 41
			// is not >= 45. Equal totals cancel both, so the game continues. In IsMulti a partner
			// does not cancel.
			for(i=1;(vIndex==-1)&&(i<=4);i++)
				if (vEnableWinner[i]) {
					vIndex = i;
					int j;
					for(j=1;j<=4;j++) {
						if ((i!=j)&&(vEnableWinner[j])) {
							if (vNumberWinner[j]>=vNumberWinner[i]) {
								if (IsMulti) {
									if (TAcgStatePlayer(i) != CopartnerState(TAcgStatePlayer(j))) vIndex = -1;
								    } else {
									    vIndex = -1;
								    }
							}
						}
					}
				}

			if (vIndex!=-1) {
				// Winner
				addMesProcess(sMesTa0022);
				RefreshDraw();
				// The winner's display text goes to WinnerEnd, which ends the game.
				WinnerEnd(GetTextPlayer(TAcgStatePlayer(vIndex)));
			} else {
				addMesProcess(sMesTa0023);
				addMesProcess("CheckResultEnd");

				// No single winner, so a new hand is dealt and play resumes from PlayNow.
				NewPlay();
				NextPlayerTarneeb(PlayNow);
			}
		}

		addMesProcess(sMesTa0036);

		return Result;
	}


	// Math Result and 4 ply
	private boolean MathResult() {
		boolean Result = false;
		AnimBase.TAcgCardResult[] vCardResult = new AnimBase.TAcgCardResult[5];
		int[] vOrder = new int[1];
		int[] vPlay1 = new int[1];
		int[] vPlay2 = new int[1];
		int[] vPlay3 = new int[1];
		int[] vPlay4 = new int[1];

		addMesProcess(sMesTa0015);

		// The four one-element arrays act as out parameters that GetOrderCenter fills with card
		// indexes; 0 marks an empty slot.
		GetOrderCenter(vOrder, vPlay1, vPlay2, vPlay3, vPlay4);

		if ((vPlay1[0]==0)||(vPlay2[0]==0)||(vPlay3[0]==0)||(vPlay4[0]==0)) {return Result;}

		addMesProcess(sMesTa0016);

		int i;
		for(i = 1; i <= 4; i++) vCardResult[i] = new AnimBase.TAcgCardResult();
		try {

			vCardResult[1].Number = Cards[vPlay1[0]].Number;
			vCardResult[1].State  = Cards[vPlay1[0]].State;
			vCardResult[1].Kind   = Cards[vPlay1[0]].Kind;

			vCardResult[2].Number = Cards[vPlay2[0]].Number;
			vCardResult[2].State  = Cards[vPlay2[0]].State;
			vCardResult[2].Kind   = Cards[vPlay2[0]].Kind;

			vCardResult[3].Number = Cards[vPlay3[0]].Number;
			vCardResult[3].State  = Cards[vPlay3[0]].State;
			vCardResult[3].Kind   = Cards[vPlay3[0]].Kind;

			vCardResult[4].Number = Cards[vPlay4[0]].Number;
			vCardResult[4].State  = Cards[vPlay4[0]].State;
			vCardResult[4].Kind   = Cards[vPlay4[0]].Kind;

			// Search Biggest
			AnimBase.TAcgKindCard vKind = vCardResult[1].Kind;
			int vHoldIndex = -1;
			int vHoldNumber = -1;
			// Any trump (MasterCard) beats the suit to follow; the led suit is searched only when
			// no trump was played. Example: hearts led, hearts 10 and 13, clubs 12, spades 2 with
			// spades trump: spades 2 wins.
			for(i=1;i<=4;i++) {
				if ((vCardResult[i].Kind==MasterCard)&&(vCardResult[i].Number>vHoldNumber)) {
					vHoldNumber = vCardResult[i].Number;
					vHoldIndex = i;
				}
			}
			if (vHoldIndex==-1) {
				for(i=1;i<=4;i++) {
					if ((vCardResult[i].Kind==vKind)&&(vCardResult[i].Number>vHoldNumber)) {
						vHoldNumber = vCardResult[i].Number;
						vHoldIndex = i;
					}
				}
			}

			if (vHoldIndex!=-1) {
				addMesProcess(sMesTa0017);

				// The winning card's centre slot decides which seat's trick count is raised.
				if (vCardResult[vHoldIndex].State==AnimBase.TAcgStatePlayer.scCenterEast) ResultEast++;
					else if (vCardResult[vHoldIndex].State==AnimBase.TAcgStatePlayer.scCenterSouth) ResultSouth++;
					else if (vCardResult[vHoldIndex].State==AnimBase.TAcgStatePlayer.scCenterWest) ResultWest++;
					else if (vCardResult[vHoldIndex].State==AnimBase.TAcgStatePlayer.scCenterNorth) ResultNorth++;

				PlayNow = ConvertCenterToState(vCardResult[vHoldIndex].State);

				Result = true;

			} else Global.addMes("Mes002");

		} finally {
			for(i = 1; i <= 4; i++) vCardResult[i] = null;
		}

		return Result;

	}


	/**
	 * Largest of the four current ensures, or 0 when none is positive.
	 */
	private int getMaxEnsure() {
		int res = 0;
		if (res < EnsureEast) res = EnsureEast;
		if (res < EnsureNorth) res = EnsureNorth;
		if (res < EnsureSouth) res = EnsureSouth;
		if (res < EnsureWest) res = EnsureWest;
		return res;
	}


	// Select Number Players
	private boolean SelectNumberPlayer(AnimBase.TAcgStatePlayer uState, boolean uEnableNetwork, int uNumber) {
		boolean Result = false;

		addMesProcess(sMesTa0001);
		addMesProcess("StartSelectNumber: "+Integer.toString(StartSelectNumber));

		AnimBase.TAcgStatePlayer vState;
		int vStart;

		// In network mode the seat goes through DecState before the loop, whose first step applies
		// incStatePlayer, and counting resumes at StartSelectNumber. Locally, bidding starts at
		// the seat after uState and runs all four seats.
		if ( uEnableNetwork ) {
			vState = DecState(uState);
			vStart = StartSelectNumber;
		} else {
			vStart = 1;
			vState = uState;
		}

		addMesProcess("Start: "+Integer.toString(vStart));

		int i;
		for(i=vStart;i<=4;i++) {

			// Leaves at once if CheckCloseGameManager reports that the game manager is closing,
			// before any further seat is asked.
			if (CheckCloseGameManager()) {
				return Result;
			}

			vState = incStatePlayer(vState);

			addMesProcess("State: "+GetTextPlayer(vState));

			// Set Result Select Ensure
			int vResult;
			if ( vState == AnimBase.TAcgStatePlayer.scSouth ) {
				addMesProcess(sMesTa0002);
				if (IsTarneeb63) {
					// In the 63 rules South's selection is bounded by GetMaxEnsure; otherwise
					// ResultFinalSouth is passed in that position.
					vResult = SelectIndexPlay(IsTarneeb63, GetMaxEnsure(), TextChooseEnsure, getMaxEnsure());
				} else {
					vResult = SelectIndexPlay(IsTarneeb63, ResultFinalSouth, TextChooseEnsure, getMaxEnsure());
				}
			} else if( GetSocketState(vState) ) {
				addMesProcess(sMesTa0003);
				if ((StartSelectNumber==i)&&(uEnableNetwork)) {
					addMesProcess(sMesTa0004);
					vResult = uNumber;
				} else {
					addMesProcess(sMesTa0005);
					StartSelectNumber = i;
					return Result;
				}
			} else {
				addMesProcess(sMesTa0006);
				vResult = SurmiseResultTarneeb(vState);
			}

			// Set Result
			switch(vState) {
				case scEast:
					EnsureEast = vResult;
					break;
				case scSouth:
					EnsureSouth = vResult;
					break;
				case scWest:
					EnsureWest = vResult;
					break;
				case scNorth:
					EnsureNorth = vResult;
					break;
				// Any seat value outside the four compass seats is stored as East's ensure.
				default:
					EnsureEast = vResult;
					break;
			}

			addMesProcess(sMesTa0007);
			RefreshDraw();
			SleepSurmise();
		}

		boolean vEnable = false;
		if (IsTarneeb63)
		{
			// 63 rules: the hand plays only if some bid reaches 7. Each seat whose positive bid is
			// below the current maximum then bids again through ReSelectNumberPlayer.
			if (EnsureEast >= 7 || EnsureSouth >= 7 || EnsureWest >= 7 || EnsureNorth >= 7) vEnable = true;
			if (vEnable) {
				for(i=1;i<=4;i++)	{
					AnimBase.TAcgStatePlayer vPlayNow = TAcgStatePlayer(i);
					int vHoldCount = GetEnsureState(vPlayNow);
					if ((vHoldCount>0)&&(vHoldCount<GetMaxEnsure())) {
						SetEnsureState(vPlayNow, ReSelectNumberPlayer(vPlayNow));
						addMesProcess(sMesTa0007);
						RefreshDraw();
						SleepSurmise();
					}
				}
			}
		} else {
			// Per-player rules: the bids must total at least 11, and with Tarneeb41Rules set to 1
			// at least one bid must also reach 5. Example: 3, 3, 3, 2 totals 11, so it plays
			// normally but is redealt under rule 1.
			if (EnsureEast+EnsureSouth+EnsureWest+EnsureNorth >= 11) {
				if (Tarneeb41Rules == 1) {
					if (EnsureEast >= 5 || EnsureSouth >= 5 || EnsureWest >= 5 || EnsureNorth >= 5) vEnable = true;
				} else {
					vEnable = true;
				}
			}
		}

		if (vEnable) {
			if (IsTarneeb63) {
				AnimBase.TAcgStatePlayer vPlayNow = AnimBase.TAcgStatePlayer.scNormal;
				int vHoldCount = 0;
				// Strict comparisons give ties to the earlier seat in East, South, West, North
				// order. Example: East 7 and South 7 leaves East as holder. Every other ensure is
				// then zeroed, and the holder leads and becomes PlayPartNow.
				if (EnsureEast > vHoldCount) { vPlayNow = AnimBase.TAcgStatePlayer.scEast; vHoldCount = EnsureEast; }
				if (EnsureSouth > vHoldCount) { vPlayNow = AnimBase.TAcgStatePlayer.scSouth; vHoldCount = EnsureSouth; }
				if (EnsureWest > vHoldCount)  { vPlayNow = AnimBase.TAcgStatePlayer.scWest; vHoldCount = EnsureWest; }
				if (EnsureNorth > vHoldCount) { vPlayNow = AnimBase.TAcgStatePlayer.scNorth; }
				if (!(vPlayNow == AnimBase.TAcgStatePlayer.scNorth)) EnsureNorth = 0;
				if (!(vPlayNow == AnimBase.TAcgStatePlayer.scEast))  EnsureEast = 0;
				if (!(vPlayNow == AnimBase.TAcgStatePlayer.scSouth)) EnsureSouth = 0;
				if (!(vPlayNow == AnimBase.TAcgStatePlayer.scWest))  EnsureWest = 0;

				vState = vPlayNow;
				PlayNow = vState;
				PlayPartNow = vState;
			}

			// Start Play
			addMesProcess(sMesTa0008);
			setLevelDraw(AnimBase.TAcgLevelDraw.ldPlay);

			// In the per-player rules vState is still the last seat the loop visited, and play
			// starts from it.
			NextPlayerTarneeb(vState);
		} else {
			// Re-New Play
			addMesProcess(sMesTa0009);

			setLevelDraw(AnimBase.TAcgLevelDraw.ldNone);

			SleepSurmise();
			// Bidding failed, so the level is reset and a fresh hand is dealt.
			NewPlay(true);
		}

		return Result;
	}


	// Next Player
	public boolean NextPlayerTarneeb(AnimBase.TAcgStatePlayer uState) {
		// Drives play from uState onward and returns true only when a computer seat actually
		// played a card. South, or a seat that CheckStateCenter rejects, goes straight to trick
		// resolution. A networked seat just waits for its move. A computer seat plays and the
		// method recurses to the next seat, resolving the trick when that call returns false.
		boolean Result = false;

		// In the 63 rules trump is chosen only when play starts, by the seat passed in, if none
		// has been set yet.
		if ( IsTarneeb63 && MasterCard == AnimBase.TAcgKindCard.kcNone ) {
			SelectKindCard(uState);
		}

		addMesProcess(sMesTa0010+"      - "+GetTextPlayer(uState));

		if ((uState == AnimBase.TAcgStatePlayer.scSouth) || !CheckStateCenter(uState) ) {
			// End Play, Re-New
			addMesProcess(sMesTa0014);
			ResultPlayer();
		} else {
			if ( GetSocketState(uState) ) {
				addMesProcess(sMesTa0011);
			} else {
				addMesProcess(sMesTa0012);
				addMesProcess ("State: "+GetTextPlayer(uState));
				if (PlayComputerTarneeb(uState)) {
					addMesProcess(sMesTa0013);
					// Next
					if ( !NextPlayerTarneeb(incStatePlayer(uState)) ) {
						ResultPlayer();
					}
					Result = true;
				} else {
					addMesProcess(sMesTa0035);
				}
			}
		}

		return Result;
	}


	// Result Player
	private void ResultPlayer() {
		// MathResult does nothing until the trick is full. After a resolved trick, play continues
		// from the trick winner while the hand is not over. CheckResultEnd runs again afterwards,
		// and it scores only when no card is left in play.
		addMesProcess(sMesTa0024);
		if ( MathResult() ) {
			addMesProcess(sMesTa0025);
			// Result
			MoveResult();
			MovePostionMatrix(true);
			SleepAnimations();
			// Next
			if ( CheckResultEnd() == false ) NextPlayerTarneeb(PlayNow);
		}
		addMesProcess(sMesTa0026);
		CheckResultEnd();
	}


	// New Play: select ensure numbers
	@Override
	public void DoNewPlayTarneeb(AnimBase.TAcgStatePlayer uState, boolean uEnableNetwork, int uNumber) {
		// Bidding level is set before selection so drawing shows the bidding state. Local games
		// reset StartSelectNumber to 1 and bid from the seat after PlayNow. Network calls resume
		// the paused selection with the received number.
		super.DoNewPlayTarneeb(uState, uEnableNetwork, uNumber);
		addMesProcess(sMesTa0027);
		setLevelDraw(AnimBase.TAcgLevelDraw.ldSelect);
		if ( uEnableNetwork ) {
			addMesProcess(sMesTa0028);
			SelectNumberPlayer(uState, uEnableNetwork, uNumber);
		} else {
			addMesProcess(sMesTa0029);
			StartSelectNumber = 1;
			SelectNumberPlayer(PlayNow, false, 0);
		}
	}


	/**
	 * Advances play from uState and, if no computer seat played, tries to resolve the current
	 * trick.
	 */
	public boolean DnNextPlayer(AnimBase.TAcgStatePlayer uState, boolean uResult) {
		addMesProcess(sMesTa0030);
		boolean Result = NextPlayerTarneeb(uState);
		if ( !Result ) {
			ResultPlayer();
		}
		return Result;
	}


	/**
	 * Public entry with the same resolve, animate, continue and end-check sequence as
	 * ResultPlayer.
	 */
	public void ResultPlayerTarneeb() {
		addMesProcess(sMesTa0024);
		if ( MathResult() ) {
			addMesProcess(sMesTa0025);
			// Result
			MoveResult();
			MovePostionMatrix(true);
			SleepAnimations();
			// Next
			if ( CheckResultEnd() == false ) NextPlayerTarneeb(PlayNow);
		}
		addMesProcess(sMesTa0026);
		CheckResultEnd();
	}


	/**
	 * Runs the base handling, then sets trump from the cut card with no particular seat.
	 */
	@Override
	public void DoSelectCutCardTarneeb(int uIndex) {
		super.DoSelectCutCardTarneeb(uIndex);
		DoSelectCutCardTarneeb(uIndex, AnimBase.TAcgStatePlayer.scNormal);
	}


	// Set master card from the cut card
	public void DoSelectCutCardTarneeb(int uIndex, AnimBase.TAcgStatePlayer uState) {
		// Trump is cleared first, so in the 63 rules or with no cut card (index 0 or less) it
		// stays kcNone until SelectKindCard chooses it. Otherwise trump is the other suit of the
		// cut card's colour: a club cut makes spades trump, a diamond makes hearts, and the
		// reverse.
		addMesProcess(sMesTa0031);
		MasterCard = AnimBase.TAcgKindCard.kcNone;
		if ( (uIndex > 0) && !IsTarneeb63 ) {
			addMesProcess(sMesTa0032);
			if ( Cards[uIndex].Kind == AnimBase.TAcgKindCard.kcClub ) MasterCard = AnimBase.TAcgKindCard.kcSpades;
				else if ( Cards[uIndex].Kind == AnimBase.TAcgKindCard.kcDiamond ) MasterCard = AnimBase.TAcgKindCard.kcHearts;
				else if ( Cards[uIndex].Kind == AnimBase.TAcgKindCard.kcSpades ) MasterCard = AnimBase.TAcgKindCard.kcClub;
				else if ( Cards[uIndex].Kind == AnimBase.TAcgKindCard.kcHearts ) MasterCard = AnimBase.TAcgKindCard.kcDiamond;
		}
		addMesProcess(sMesTa0033);
		// StatePlay and the shared display text follow the new trump even when it is kcNone.
		StatePlay = ConvertKindToStatePlay(MasterCard);
		Global.statePlayText = GetTextStatePlay(StatePlay);
	}


	//-- Global Routine ---------------------------------------------

	// Surmise Result Player
	public int SurmiseResultTarneeb(AnimBase.TAcgStatePlayer uState) {
		// With this body every computer seat's estimated ensure is 0, and subclasses can override
		// it.
		int Result = 0;

		return Result;
	}


	public boolean PlayComputerTarneeb(AnimBase.TAcgStatePlayer uState) {
		// With this body no computer seat plays, so NextPlayerTarneeb stops at the first such seat
		// unless a subclass overrides this.
		boolean Result = false;

		return Result;
	}

	// Get Play Card Info
	@Override
	public void GetPlayCardInfo(AnimBase.TAcgResultCard[] uKindAllCard, AnimBase.TAcgStatePlayer uState) {
		// Fills entries 1 to 4, one per suit as given by TAcgKindCard(i), from the cards uState
		// holds and the trick history. Count is the number of cards in the suit, BigSum those
		// numbered 9 or more, BigNum those numbered 11 or more, and Card9 to Card13 flag each high
		// card held.
		int count;
		for(count = 1; count <= 4; count++) {
			uKindAllCard[1].State     = uState;
			uKindAllCard[count].Count       = 0;
			uKindAllCard[count].BigSum      = 0;
			uKindAllCard[count].BigNum      = 0;
			uKindAllCard[count].Card13      = false;
			uKindAllCard[count].Card12      = false;
			uKindAllCard[count].Card11      = false;
			uKindAllCard[count].Card10      = false;
			uKindAllCard[count].Card9       = false;
			uKindAllCard[count].HistoryEast = false;
			uKindAllCard[count].HistorySouth= false;
			uKindAllCard[count].HistoryWest = false;
			uKindAllCard[count].HistoryNorth= false;
			uKindAllCard[count].HistoryCardCount = 0;
			uKindAllCard[count].HistoryPlayCount = 0;
		}

		int i;
		for(i = 1; i <= 4; i++) {
			AnimBase.TAcgKindCard vKind = TAcgKindCard(i);

			for(count = 1; count <= 52; count++) {
				if ((uState==Cards[count].State)&&(vKind==Cards[count].Kind)) {
					// Count cards of this kind
					uKindAllCard[i].Count++;
					if ( Cards[count].Number >= 9 ) {
						uKindAllCard[i].BigSum++;
						if ( Cards[count].Number >= 11 ) uKindAllCard[i].BigNum++;
						// Set Check
						if ( Cards[count].Number == 13 ) uKindAllCard[i].Card13 = true;
						    else if ( Cards[count].Number == 12 ) uKindAllCard[i].Card12 = true;
							    else if ( Cards[count].Number == 11 ) uKindAllCard[i].Card11 = true;
								    else if ( Cards[count].Number == 10 ) uKindAllCard[i].Card10 = true;
									    else if ( Cards[count].Number == 9 ) uKindAllCard[i].Card9 = true;
					}
				}
			}

			// History Check
			int j;
			// HistoryCardCount counts every played card of the suit. HistoryPlayCount counts
			// tricks where it was led (Order 1). For each such trick, a seat that played a
			// different suit is flagged in HistoryEast to HistoryNorth.
			for(j=1;j<= IndexHistory;j++) {
				if ( History[j].Kind == vKind ) uKindAllCard[i].HistoryCardCount++;
				if ( (History[j].Order == 1) && (History[j].Kind == vKind) ) {
					uKindAllCard[i].HistoryPlayCount++;
					// Find New Open History
					int n;
					for(n=1;n<=IndexHistory;n++) {
						if ( (History[j].NumPlay == History[n].NumPlay) && (History[n].Kind != vKind) ) {
							if ( History[n].State == AnimBase.TAcgStatePlayer.scEast ) uKindAllCard[i].HistoryEast = true;
								else if ( History[n].State == AnimBase.TAcgStatePlayer.scSouth ) uKindAllCard[i].HistorySouth = true;
									else if ( History[n].State == AnimBase.TAcgStatePlayer.scWest ) uKindAllCard[i].HistoryWest = true;
										else if ( History[n].State == AnimBase.TAcgStatePlayer.scNorth ) uKindAllCard[i].HistoryNorth = true;
						}
					}
				}
			}
		}
	}

	// Set Hold Process
	public void SetKindHoldPlay(AnimBase.TAcgStatePlayer uState, AnimBase.TAcgKindCard uKind) {
		// Stores the trump a non-South seat will name when SelectKindCard reaches it; South and
		// other seats are ignored. Unset fields hold null.
		switch(uState) {
			case scEast:
				HoldKindEast = uKind;
				break;
			case scWest:
				HoldKindWest = uKind;
				break;
			case scNorth:
				HoldKindNorth = uKind;
				break;
			default:
				break;
		}
	}


	// Select Kind Card
	public void SelectKindCard(AnimBase.TAcgStatePlayer uState) {

		addMesProcess("SelectKindCard: "+GetTextStateCard(uState));
		addMesProcess("MasterCard00: "+GetTextKindCard(MasterCard));

		// South's trump comes from FormKindPlayTarneeb. Any other seat's comes from its held kind,
		// with East's used for seats outside the three listed, and the result is applied at once.
		if ( uState == AnimBase.TAcgStatePlayer.scSouth ) {
			FormKindPlayTarneeb();
		} else {
			switch( uState ) {
				case scEast:
					MasterCard = HoldKindEast;
					break;
				case scWest:
					MasterCard = HoldKindWest;
					break;
				case scNorth:
					MasterCard = HoldKindNorth;
					break;
				default:
					MasterCard = HoldKindEast;
					break;
			}

			SelectKindCardAfter();
		}
	}

	public void SelectKindCardThread(final AnimBase.TAcgKindCard aMasterCard) {

		// Applies a trump chosen elsewhere on a new thread bracketed by startThread and endThread.
		// An exception is passed to Error with code "225", and endThread still runs after it.
		new Thread() {
			@Override
			public void run() {

				startThread();
				try {
					MasterCard = aMasterCard;

					SelectKindCardAfter();

				} catch(Exception e) {
					Error("225", e);
				}
				endThread();
			}
		}.start();

	}


	// Select Kind Card
	public void SelectKindCardAfter() {

		addMesProcess("MasterCard00: "+GetTextKindCard(MasterCard));

		// Keeps StatePlay and the shared display text in step with MasterCard, then redraws.
		StatePlay = ConvertKindToStatePlay(MasterCard);
		Global.statePlayText = GetTextStatePlay(StatePlay);

		RefreshDraw();
	}
}
