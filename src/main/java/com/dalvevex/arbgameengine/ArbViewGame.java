/*
 * A SurfaceView that runs the game loop on its own thread and turns touch input into calls on the
 * shared game manager held in ArbGlobalGame. Building the view creates a new manager and animation
 * object and stores the view and its holder in ArbGlobalGame. Play toggles between Resume, which
 * starts a fresh thread running runThread, and Pause, which clears the running flag and waits for
 * that thread to end. Each frame advances the shared counters and draws while isAutoDraw is set.
 * onTouchEvent sends presses, moves and releases to handlers that track pointer ids 0 and 1 apart
 * and act by typePage and typeKeyboard.
 */
package com.dalvevex.arbgameengine;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.dalvevex.arbgameengine.ArbGlobalGame.StateKey;
import com.dalvevex.arbgameengine.ArbGlobalGame.TypePage;
import com.dalvevex.arbgameengine.ArbTypeGame.TypeKeyboard;

public class ArbViewGame extends SurfaceView implements SurfaceHolder.Callback, Runnable
{
  /**
   * Replaced on each Resume; Pause joins it, so Pause needs a prior Resume to have a thread to
   * join.
   */
  private Thread  thread  = null;
  /**
   * Volatile so a write from Pause is seen by the loop thread, which checks it before every frame.
   */
  public volatile boolean running = false;
  /**
   * Press point of pointer id 0; swipes in game mode move it to the current point so each further
   * step is measured from there.
   */
  public float    holdX0  = 0f;
  public float    holdY0  = 0f;
  /**
   * Set once pointer 0 counts as a drag, so its release scrolls the level page or is not taken as
   * a tap.
   */
  private boolean isMove0 = false;
  public float    holdX1  = 0f;
  public float    holdY1  = 0f;
  private boolean isMove1 = false;

  /**
   * Both constructors first create the manager and animation and then register this view and its
   * holder, so every new view replaces the global manager.
   */
  public ArbViewGame(Context context)
  {
    super(context);
    startViewGame(context);
    startViewGame();
  }

  public ArbViewGame(Context context, AttributeSet attrs)
  {
    super(context, attrs);
    startViewGame(context);
    startViewGame();
  }
  public void startViewGame(Context activity)
  {
    ArbGlobalGame.mag = new ArbManagerGame(activity);
    ArbGlobalGame.animation = new ArbAnimationGame();
    hideNavigation();
  }

  /**
   * Focus can come back with the system bars shown, so they are hidden again each time.
   */
  @Override
  public void onWindowFocusChanged(boolean hasFocus)
  {
    super.onWindowFocusChanged(hasFocus);
    if (hasFocus)
      hideNavigation();
  }

  /**
   * Any exception is dropped, and the bars then stay as they were.
   */
  public void hideNavigation()
  {
    try
    {
      setSystemUiVisibility(5894);
    } catch (Exception err)
    {}
  }

  private void startViewGame()
  {
    ArbGlobalGame.surface = this;
    ArbGlobalGame.holder = getHolder();
  }

  /**
   * running tells which state the loop is in, so one call flips it.
   */
  public void Play()
  {
    if (running)
    {
      Pause();
    } else
    {
      Resume();
    }
  }

  public void Resume()
  {
    running = true;
    thread = new Thread(this);
    thread.start();
  }

  /**
   * The flag is cleared before the join so the loop exits its while; an interrupted join is
   * retried until the loop thread has ended.
   */
  public void Pause()
  {
    running = false;
    boolean retry = true;
    while (retry)
    {
      try
      {
        thread.join();
        retry = false;
      } catch (InterruptedException e)
      {
        e.printStackTrace();
      }
    }
  }

  @Override
  public void run()
  {
    runThread();
  }

  /**
   * Frames run only while the surface is valid. When refreshRate is not zero the loop spins until
   * more than refreshRate ms have passed since the last frame: with refreshRate 30 and the last
   * frame at 1000 ms, the next one starts at 1031 ms. Any exception ends the loop.
   */
  public void runThread()
  {
    try
    {
      long currentTime;
      long previousTime = System.currentTimeMillis();
      while (running)
      {
        if (ArbGlobalGame.holder.getSurface().isValid())
        {
          currentTime = System.currentTimeMillis();
          if (ArbGlobalGame.refreshRate != 0)
          {
            while ((currentTime - previousTime) <= ArbGlobalGame.refreshRate)
            {
              currentTime = System.currentTimeMillis();
            }
            previousTime = currentTime;
          }

          // indexAnimation cycles 0 to 3 and indexAnimMove cycles 0 to 6, one step per frame.
          ArbGlobalGame.timeLevel++;
          ArbGlobalGame.indexAnimation++;
          if (ArbGlobalGame.indexAnimation >= 4)
            ArbGlobalGame.indexAnimation = 0;
          ArbGlobalGame.indexAnimMove++;
          if (ArbGlobalGame.indexAnimMove >= 7)
            ArbGlobalGame.indexAnimMove = 0;

          // indexSeconds counts frames; it resets and fires onSecondsEvent only on the game page
          // with auto draw on and a bitmap present, so elsewhere it keeps counting and fires on
          // the first frame that qualifies.
          ArbGlobalGame.indexSeconds++;
          if (ArbGlobalGame.indexSeconds >= ArbConstGame.secondsCount)
            if (ArbGlobalGame.isAutoDraw && ArbGlobalGame.typePage == TypePage.Game)
              if (ArbGlobalGame.bmpDraw != null)
              {
                ArbGlobalGame.indexSeconds = 0;
                ArbGlobalGame.mag.onSecondsEvent();
              }

          if (ArbGlobalGame.isAutoDraw)
            ArbGlobalGame.mag.draw();

          // This sleep of refreshRate ms comes on top of the pacing wait above.
          if (ArbTypeGame.isThreadSleep)
          {
            Thread.sleep(ArbGlobalGame.refreshRate);
          }
        }
      }
    } catch (Exception e)
    {
      // The loop has ended, so Play starts it again.
      running = false;
      addError("00:088", e);
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
  {}

  @Override
  public void surfaceCreated(SurfaceHolder holder)
  {}

  @Override
  public void surfaceDestroyed(SurfaceHolder holder)
  {}

  public void addError(String mes, Exception e)
  {
    ArbGlobalGame.addError(mes, e);
  }

  /**
   * The bounds are strict, so edge points are outside: for a rect of 0,0,100,100, x of 0 gives
   * false and 50,50 gives true.
   */
  public boolean CheckRect(Rect r, float x, float y)
  {
    if (r.left < x && r.right > x)
    {
      if (r.top < y && r.bottom > y)
      {
        return true;
      } else
        return false;
    } else
      return false;
  }

  /**
   * The pointer index comes from the action bits, so a second finger going down is read from its
   * own slot. Only ids 0 and 1 are handled, and only id 0 gets onDownEvent on the game page.
   */
  public void onTouchDown(MotionEvent event)
  {
    final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    final int id = event.getPointerId(pointerIndex);
    if (id == 0)
    {
      if (ArbGlobalGame.typePage == TypePage.Level)
      {
        ArbGlobalGame.isAutoDraw = false;
      }
      if (ArbGlobalGame.typePage == TypePage.Game)
        ArbGlobalGame.mag.onDownEvent(event.getX(pointerIndex), event.getY(pointerIndex));
      isMove0 = false;
      holdX0 = event.getX(pointerIndex);
      holdY0 = event.getY(pointerIndex);
    }
    if (id == 1)
    {
      if (ArbGlobalGame.typePage == TypePage.Level)
      {
        ArbGlobalGame.isAutoDraw = false;
      }
      isMove1 = false;
      holdX1 = event.getX(pointerIndex);
      holdY1 = event.getY(pointerIndex);
    }
  }

  /**
   * On the level page a dragged release scrolls by holdX0 minus the release x, which is positive
   * when the finger moved left; an undragged release turns auto draw back on and clicks.
   */
  public void onTouchUp(MotionEvent event)
  {
    ArbGlobalGame.isAnimation = true;
    final int pointerIndex = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >> MotionEvent.ACTION_POINTER_INDEX_SHIFT;
    final int id = event.getPointerId(pointerIndex);
    if (id == 0)
    {
      ArbGlobalGame.animation.showMessagePro((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
      if (ArbTypeGame.typeKeyboard != TypeKeyboard.TouchRepeat)
        ArbGlobalGame.stateKey = StateKey.None;

      if (ArbGlobalGame.typePage == TypePage.Menu || ArbGlobalGame.typePage == TypePage.Option || ArbGlobalGame.typePage == TypePage.Part)
      {
        ArbGlobalGame.mag.upClick((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
      } else if (ArbGlobalGame.typePage == TypePage.Level)
      {
        if (isMove0)
        {
          ArbGlobalGame.mag.upLevel(holdX0 - event.getX(pointerIndex));
        } else
        {
          ArbGlobalGame.isAutoDraw = true;
          ArbGlobalGame.mag.upClick((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
        }
      } else if (ArbGlobalGame.typePage == TypePage.Game)
      {
        ArbGlobalGame.mag.onUpEvent(event.getX(pointerIndex), event.getY(pointerIndex));
        // Upcalls to the touch keys happen only when not paused and not scrolling, but clickKey
        // runs in every game-page release.
        if (!ArbGlobalGame.isPause)
        {
          if (!ArbGlobalGame.isScroulLevel)
          {
            if (ArbTypeGame.typeKeyboard == TypeKeyboard.TouchMove)
            {
              if (!isMove0)
              {
                // A tap within 10 pixels of the press point counts as key A
                int y = (int) event.getY();
                int x = (int) event.getX();
                int hx = (int) this.holdX0;
                int hy = (int) this.holdY0;
                // Both loops try offsets 0 to 9: with hx 100 and x 105 the match comes at j 5,
                // sets key A and returns before upTouchKey and clickKey.
                for (int i = 0; i < 10; i++)
                {
                  if (hy == y - i || hy == y + i)
                  {
                    for (int j = 0; j < 10; j++)
                    {
                      if (hx == x - j || hx == x + j)
                      {
                        ArbGlobalGame.mag.changeStateKey(StateKey.A);
                        isMove0 = false;
                        return;
                      }
                    }
                  }
                }
              }
            }
            ArbGlobalGame.mag.upTouchKey((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
          }
        }
        ArbGlobalGame.mag.clickKey((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
      }
      isMove0 = false;
    }

    // Pointer 1 always clears the held key and gets no onUpEvent or tap-to-A handling.
    if (id == 1)
    {
      ArbGlobalGame.stateKey = StateKey.None;
      if (ArbGlobalGame.typePage == TypePage.Menu || ArbGlobalGame.typePage == TypePage.Option || ArbGlobalGame.typePage == TypePage.Part)
      {
        ArbGlobalGame.mag.upClick((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
      } else if (ArbGlobalGame.typePage == TypePage.Level)
      {
        if (isMove1)
        {
          ArbGlobalGame.mag.upLevel(holdX1 - event.getX(pointerIndex));
        } else
        {
          ArbGlobalGame.isAutoDraw = true;
          ArbGlobalGame.mag.upClick((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
        }
      } else if (ArbGlobalGame.typePage == TypePage.Game)
      {
        if (!ArbGlobalGame.isPause)
        {
          ArbGlobalGame.mag.upTouchKey((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
        }
        ArbGlobalGame.mag.clickKey((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
      }
      isMove1 = false;
    }
  }

  /**
   * On the level page a horizontal travel of more than 25 px from the press point scrolls the page
   * by holdX0 minus x. holdX0 is not moved, so the offset always runs from the press point.
   */
  public void onTouchMove(MotionEvent event)
  {
    // A move carries every pointer that is down, so each one is handled.
    for (int pointerIndex = 0; pointerIndex < event.getPointerCount(); pointerIndex++)
    {
      final int id = event.getPointerId(pointerIndex);
      if (id == 0)
      {
        ArbGlobalGame.mag.isDrawKey = true;
        if (ArbGlobalGame.typePage == TypePage.Level)
        {
          if (holdX0 + 25 < event.getX(pointerIndex))
          {
            // isStopTouch makes onTouchEvent reject events while drawLevel runs.
            ArbGlobalGame.isStopTouch = true;
            ArbGlobalGame.mag.drawLevel(holdX0 - event.getX(pointerIndex));
            ArbGlobalGame.isStopTouch = false;
            holdY0 = event.getY(pointerIndex);
            isMove0 = true;
          } else
            if (holdX0 - 25 > event.getX(pointerIndex))
          {
            ArbGlobalGame.isStopTouch = true;
            ArbGlobalGame.mag.drawLevel(holdX0 - event.getX(pointerIndex));
            ArbGlobalGame.isStopTouch = false;
            holdY0 = event.getY(pointerIndex);
            isMove0 = true;
          }
        }
        if (ArbGlobalGame.typePage == TypePage.Game)
          ArbGlobalGame.mag.onMoveEvent(event.getX(pointerIndex), event.getY(pointerIndex));
        if (ArbGlobalGame.typePage == TypePage.Game && !ArbGlobalGame.isPause)
        {
          if (!ArbGlobalGame.isScroulLevel)
          {
            // TouchRepeat tests vertical travel first and clears isMove0, so each step of
            // rangeMove emits one key and a release still counts as a tap; TouchMove tests
            // horizontal first and sets isMove0. With rangeMoveHorizontal 40, holdX0 100 and x
            // 150, Right is sent and the anchor moves to 150.
            if (ArbTypeGame.typeKeyboard == TypeKeyboard.TouchRepeat && id == 0)
            {
              if (holdY0 < event.getY(pointerIndex) - ArbGlobalGame.rangeMoveVertical)
              {
                holdX0 = event.getX();
                holdY0 = event.getY();
                isMove0 = false;
                ArbGlobalGame.mag.changeStateKey(StateKey.Down);
              } else if (holdY0 > event.getY(pointerIndex) + ArbGlobalGame.rangeMoveVertical)
              {
                holdX0 = event.getX();
                holdY0 = event.getY();
                isMove0 = false;
                ArbGlobalGame.mag.changeStateKey(StateKey.Up);
              } else if (holdX0 + ArbGlobalGame.rangeMoveHorizontal < event.getX(pointerIndex))
              {
                holdX0 = event.getX();
                holdY0 = event.getY();
                isMove0 = false;
                ArbGlobalGame.mag.changeStateKey(StateKey.Right);
              } else if (holdX0 - ArbGlobalGame.rangeMoveHorizontal > event.getX(pointerIndex))
              {
                holdX0 = event.getX();
                holdY0 = event.getY();
                isMove0 = false;
                ArbGlobalGame.mag.changeStateKey(StateKey.Left);
              }
            } else if (ArbTypeGame.typeKeyboard == TypeKeyboard.TouchMove && id == 0)
            {
              if (holdX0 + ArbGlobalGame.rangeMoveHorizontal < event.getX(pointerIndex))
              {
                holdX0 = event.getX();
                holdY0 = event.getY();
                isMove0 = true;
                ArbGlobalGame.mag.changeStateKey(StateKey.Right);
              } else if (holdX0 - ArbGlobalGame.rangeMoveHorizontal > event.getX(pointerIndex))
              {
                holdX0 = event.getX();
                holdY0 = event.getY();
                isMove0 = true;
                ArbGlobalGame.mag.changeStateKey(StateKey.Left);
              } else if (holdY0 < event.getY(pointerIndex) - ArbGlobalGame.rangeMoveVertical)
              {
                holdX0 = event.getX();
                holdY0 = event.getY();
                isMove0 = true;
                ArbGlobalGame.mag.changeStateKey(StateKey.Down);
              } else if (holdY0 > event.getY(pointerIndex) + ArbGlobalGame.rangeMoveVertical)
              {
                holdX0 = event.getX();
                holdY0 = event.getY();
                isMove0 = true;
                ArbGlobalGame.mag.changeStateKey(StateKey.Up);
              }
            } else
            {
              // Other keyboard types pass the finger position straight to moveKey.
              ArbGlobalGame.mag.moveKey((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
            }
          }
        }
      }
      // Pointer 1 only scrolls the level page and feeds moveKey on the game page.
      if (id == 1)
      {
        ArbGlobalGame.mag.isDrawKey = true;
        if (ArbGlobalGame.typePage == TypePage.Level)
        {
          if (holdX1 + 25 < event.getX(pointerIndex))
          {
            ArbGlobalGame.isStopTouch = true;
            ArbGlobalGame.mag.drawLevel(holdX1 - event.getX(pointerIndex));
            ArbGlobalGame.isStopTouch = false;
            holdY1 = event.getY(pointerIndex);
            isMove1 = true;
          } else
            if (holdX1 - 25 > event.getX(pointerIndex))
          {
            ArbGlobalGame.isStopTouch = true;
            ArbGlobalGame.mag.drawLevel(holdX1 - event.getX(pointerIndex));
            ArbGlobalGame.isStopTouch = false;
            holdY1 = event.getY(pointerIndex);
            isMove1 = true;
          }
        }
        if (ArbGlobalGame.typePage == TypePage.Game)
          ArbGlobalGame.mag.moveKey((int) event.getX(pointerIndex), (int) event.getY(pointerIndex));
      }
    }
  }

  /**
   * While isStopTouch is set, false is returned and the event is dropped. In level-scroll mode
   * presses and moves are ignored and a release goes only to clickMenuLevel. Returning true
   * otherwise keeps the rest of the gesture coming to this view.
   */
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    if (ArbGlobalGame.isStopTouch)
      return false;
    final int action = event.getAction() & MotionEvent.ACTION_MASK;
    switch (action)
    {
    case MotionEvent.ACTION_DOWN:
    case MotionEvent.ACTION_POINTER_DOWN:
      if (!ArbGlobalGame.isScroulLevel)
        onTouchDown(event);
      break;
    case MotionEvent.ACTION_MOVE:
      if (!ArbGlobalGame.isScroulLevel)
        onTouchMove(event);
      break;
    case MotionEvent.ACTION_CANCEL:
      // A gesture that the system cancels clicks nothing; a held key is let go.
      ArbGlobalGame.stateKey = StateKey.None;
      break;
    case MotionEvent.ACTION_UP:
    case MotionEvent.ACTION_POINTER_UP:
      if (ArbGlobalGame.isScroulLevel)
      {
        ArbGlobalGame.mag.clickMenuLevel((int) event.getX(), (int) event.getY());
        break;
      }
      onTouchUp(event);
      break;
    }

    return true;
  }

}
