/*
 * Waits for a play selection: it stores the limits, presets the result to 2, enters tsPlay mode,
 * redraws, enables touch, then polls each millisecond until typeSelect changes, disables touch and
 * returns selectIndexPlayHold.
 */
package com.obsalia.cardgameslibs;

public class AnimIndexPlay extends AnimManager {


public  int selectIndexPlayHold=0;
public  int maxEnsureHold=0;
public  int resultFinalHold=0;

public  int SelectIndexPlay(boolean uIsTarneeb63,int uResultFinal,String uSelectText,int maxEnsure){
	  try{
		  maxEnsureHold=maxEnsure;
		  resultFinalHold=uResultFinal;
		  selectIndexPlayHold=2;
		  typeSelect=TAcgTypeSelect.tsPlay;
		  drawGame();
		  Global.isStopTouch=false;
		  while (typeSelect==TAcgTypeSelect.tsPlay){
			  Thread.sleep(1L);
		  }
		  Global.isStopTouch=true;
		}catch (Exception e){
		  Error("127",e);
		}

	return selectIndexPlayHold;
}

}
