/*
 * Base activity that shows Mobile Ads banner and interstitial ads over the game. startAds builds
 * the banner as a separate window added through the WindowManager, and prepares an interstitial.
 * Ad listeners record load state in isLoadAdmob, isLoadedInterstitial and heightAds, and
 * setViewAds and isLoadInterstitial read that state before showing anything. Show and visibility
 * requests from other threads are posted to the UI thread, and the interstitial requests a new ad
 * after each close. Lifecycle overrides forward resume, pause and destroy to the banner, and ad
 * calls sit in try blocks that report to ArbGlobalGame.addError with a distinct code instead of
 * throwing.
 */
package com.dalvevex.arbgameengine;

import android.app.ProgressDialog;
import android.graphics.PixelFormat;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class ArbActivityAdmob extends AppCompatActivity {
    /**
     * Banner view, created only by startAdmob; it stays null when the unit ID is empty or
     * typeAdmob is None, so the visibility and lifecycle methods check for null first.
     */
    private AdView adView;
    /**
     * Created once by startAdmobInterstitial when the interstitial ID is non-empty, then reused
     * for every later load request.
     */
    private InterstitialAd interstitialAd;
    /**
     * Measured banner height in pixels, recorded by the layout listener; it stays 0 until the
     * banner is laid out with a non-zero height.
     */
    public int heightAds = 0;
    /**
     * Set on the first banner load and never cleared in this class, so setViewAds can show the
     * banner after any later refresh.
     */
    private boolean isLoadAdmob = false;
    /**
     * True only between onAdLoaded and the next load request or failure; it is one of the three
     * checks in isLoadInterstitial.
     */
    private boolean isLoadedInterstitial = false;

    /*************************************************** Methods *******************************************************/
    public void startAds() {
        // Banner first, then interstitial; the interstitial still starts when the banner is
        // skipped, because startAdmob returns rather than throws on an empty ID or a None type.
        try {
            //Start Admob
            startAdmob();

            //Start Admob Interstitial
            startAdmobInterstitial();
        } catch (Exception ex) {
            ArbGlobalGame.addError("00:202", ex, false);
        }
    }

    /**
     * Lets game threads toggle the banner; the change is posted to the UI thread because view
     * visibility is changed there.
     */
    public void setVisibilityAds(final boolean isView) {
        try {
            runOnUiThread(new Runnable() {
                public void run() {
                    setViewAds(isView);
                }
            });
        } catch (Exception ex) {
            ArbGlobalGame.addError("00:222", ex, false);
        }
    }

    public void setViewAds(boolean isView) {
        try {
            if (adView != null) {
                // Showing needs both a caller request and a completed load, so a banner that never
                // loaded stays GONE even when isView is true.
                if (isView && isLoadAdmob) {
                    adView.setVisibility(View.VISIBLE);
                } else {
                    adView.setVisibility(View.GONE);
                }
            }
        } catch (Exception ex) {
            ArbGlobalGame.addError("00:200", ex, false);
        }
    }

    /**
     * Switches the global banner mode to AutoHide when the given height is below the measured
     * banner height, e.g. height 40 against heightAds 50.
     */
    private void checkHeightAds(int height) {
        try {
            if (height < heightAds) {
                ArbTypeGame.typeAdmob = ArbTypeGame.TypeAdmob.AutoHide;
            }
        } catch (Exception ex) {
            ArbGlobalGame.addError("00:201", ex, false);
        }
    }

    /************************************************* Admob ****************************************************/
    public void startAdmob() {
        // Start
        startAdmob(ArbTypeGame.adsID);
    }

    //Start Admob
    @SuppressWarnings("deprecation")
    private void startAdmob(String unitID) {
        try {
            // An empty unit ID means no banner: adView stays null and later banner calls do
            // nothing.
            if (unitID.equals("")) {
                return;
            }
            // No banner is built when the configured mode is None.
            if (ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.None || ArbTypeGame.typeAdmob == ArbTypeGame.TypeAdmob.None) {
                return;
            }

            // AdView
            final WindowManager.LayoutParams windowParams = new WindowManager.LayoutParams();

            //Way
            if (ArbTypeGame.wayAdmob == ArbTypeGame.WayAdmob.Top) {
                windowParams.gravity = Gravity.TOP;
            } else if (ArbTypeGame.wayAdmob == ArbTypeGame.WayAdmob.Bottom) {
                windowParams.gravity = Gravity.BOTTOM;
            } else if (ArbTypeGame.wayAdmob == ArbTypeGame.WayAdmob.Left) {
                windowParams.gravity = Gravity.LEFT;
            } else if (ArbTypeGame.wayAdmob == ArbTypeGame.WayAdmob.Right) {
                windowParams.gravity = Gravity.RIGHT;
            }

            // The window sits flush against the edge chosen above; a wayAdmob value outside the
            // four listed leaves the default gravity.
            windowParams.x = 0;
            windowParams.y = 0;
            windowParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            // Smart banners span the full width, so the window matches its parent; fixed-size
            // banners wrap their content.
            if (ArbTypeGame.isSmartAds) {
                windowParams.width = WindowManager.LayoutParams.FILL_PARENT;
            } else {
                windowParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            }
            // The banner is its own window, not part of the game view: NOT_FOCUSABLE keeps key
            // events with the activity, NOT_TOUCH_MODAL lets touches outside the banner reach the
            // game beneath, and the two layout flags place it relative to the whole screen.
            windowParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            // A translucent format lets transparent parts of the banner window show the game
            // behind it.
            windowParams.format = PixelFormat.TRANSLUCENT;
            windowParams.windowAnimations = 0;

            final WindowManager wm = getWindowManager();

            //Banner AdView
            adView = new AdView(this);
            //Smart Banner Ads
            if (ArbTypeGame.isSmartAds) {
                adView.setAdSize(AdSize.SMART_BANNER);
            } else {
                adView.setAdSize(AdSize.BANNER);
            }
            adView.setAdUnitId(unitID);
            // Devices added with addTestDevice receive test ads instead of live ones.
            AdRequest adRequest = new AdRequest.Builder().addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB").addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();
            adView.loadAd(adRequest);
            adView.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    try {
                        // Only the first load flips the flag and logs; later refreshes change
                        // nothing here.
                        if (!isLoadAdmob) {
                            isLoadAdmob = true;
                            ArbGlobalGame.addProcessor("*****isLoadAdmob: ", "true");
                        }
                    } catch (Exception ex) {
                        ArbGlobalGame.addError("00:221", ex, false);
                    }
                }
            });
            //Get Admob Height
            adView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    try {
                        int height = adView.getHeight();
                        ArbGlobalGame.addProcessor("*****heightAds00: ", Integer.toString(height));
                        // Zero heights are ignored; any new positive height, e.g. 0 then 50, is
                        // stored and the banner is hidden until setViewAds shows it.
                        if (height > 0) {
                            if (heightAds == 0 || heightAds != height) {
                                heightAds = height;
                                ArbGlobalGame.addProcessor("*****heightAds: ", Integer.toString(heightAds));
                                adView.setVisibility(View.GONE);
                            }
                        }
                    } catch (Exception ex) {
                        ArbGlobalGame.addError("00:220", ex, false);
                    }
                }
            });


            // Asks the system to keep the status bar hidden while this window is shown, matching a
            // fullscreen game.
            adView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
            // Adding the view to the WindowManager is what displays it; it is removed through the
            // same manager in onDestroy.
            wm.addView(adView, windowParams);

        } catch (Exception ex) {
            ArbGlobalGame.addError("00:203", ex, false);
        }
    }

    // Admob Interstitial
    public void startAdmobInterstitial() {
        //Start
        startAdmobInterstitial(ArbTypeGame.adsInterstitialID);
    }

    private void startAdmobInterstitial(String unitID) {
        try {
            // Both the configured ID and the argument must be non-empty; through the public
            // overload they are the same value.
            if (ArbTypeGame.adsInterstitialID.equals("")) {
                return;
            }
            if (unitID.equals("")) {
                return;
            }

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(unitID);
            interstitialAd.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    try {
                        isLoadedInterstitial = true;
                    } catch (Exception ex) {
                        ArbGlobalGame.addError("00:219", ex, false);
                    }
                }

                @Override
                public void onAdFailedToLoad(int errorCode) {
                    try {
                        // Clears readiness and logs the reason, e.g. "onAdFailedToLoad (No fill)"
                        // for ERROR_CODE_NO_FILL.
                        isLoadedInterstitial = false;
                        String summary = String.format("onAdFailedToLoad (%s)", getErrorReason(errorCode));
                        ArbGlobalGame.addProcessor("Failed Admob:", summary);
                    } catch (Exception ex) {
                        ArbGlobalGame.addError("00:217", ex, false);
                    }
                }

                @Override
                public void onAdClosed() {
                    try {
                        // Each close requests the next interstitial at once, so one can be ready
                        // for the following show.
                        loadInterstitial();
                    } catch (Exception ex) {
                        ArbGlobalGame.addError("00:218", ex, false);
                    }
                }
            });
            loadInterstitial();
        } catch (Exception ex) {
            ArbGlobalGame.addError("00:204", ex, false);
        }
    }

    /**
     * Maps the four known request error codes to text; any other code returns an empty string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        try {
            switch (errorCode) {
                case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                    errorReason = "Internal error";
                    break;
                case AdRequest.ERROR_CODE_INVALID_REQUEST:
                    errorReason = "Invalid request";
                    break;
                case AdRequest.ERROR_CODE_NETWORK_ERROR:
                    errorReason = "Network Error";
                    break;
                case AdRequest.ERROR_CODE_NO_FILL:
                    errorReason = "No fill";
                    break;
            }
        } catch (Exception ex) {
            ArbGlobalGame.addError("00:205", ex, false);
        }
        return errorReason;
    }

    private void loadInterstitial() {
        try {
            // Clearing first makes isLoadInterstitial report false until onAdLoaded fires for this
            // new request.
            isLoadedInterstitial = false;
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        } catch (Exception ex) {
            ArbGlobalGame.addError("00:206", ex, false);
        }
    }

    /**
     * Ready only when the ID is set, our listener saw a load, and the SDK itself reports loaded;
     * an exception counts as not ready.
     */
    private boolean isLoadInterstitial() { //for thread
        boolean isLoad = false;
        try {
            if (!ArbTypeGame.adsInterstitialID.equals("")) {
                if (isLoadedInterstitial) {
                    if (interstitialAd.isLoaded()) {
                        isLoad = true;
                    }
                }
            }
        } catch (Exception ex) {
            ArbGlobalGame.addError("00:207", ex, false);
        }
        return isLoad;
    }

    public boolean showAdmobThread() {
        try {
            // Returns false at once when nothing is ready; otherwise it returns true, even though
            // the show happens later on the UI thread and can still be skipped there.
            if (!isLoadInterstitial()) return false;

            runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        // One-second pause behind a progress dialog before the ad appears.
                        showAdmobThread(1000);
                    } catch (Exception ex) {
                        ArbGlobalGame.addError("00:208", ex, false);
                    }
                }
            });
        } catch (Exception ex) {
            ArbGlobalGame.addError("00:209", ex, false);
        }
        return true;
    }

    /**
     * Readiness is checked again because state can change between posting and running; the worker
     * thread sleeps delay milliseconds, posts show() to the UI thread, then cancels the dialog,
     * and the return value only says a show was scheduled.
     */
    private boolean showAdmobThread(final int delay) {
        boolean isShow = false;
        try {
            if (isLoadInterstitial()) {
                final ProgressDialog dialog = ProgressDialog.show(this, "", "Loading ADS", true);
                Thread thread = new Thread() {
                    public void run() {
                        try {
                            sleep(delay);
                            runOnUiThread(new Runnable() {
                                public void run() {
                                    interstitialAd.show();
                                }
                            });
                            dialog.cancel();
                        } catch (Exception ex) {
                            ArbGlobalGame.addError("00:216", ex, false);
                        }
                    }
                };
                thread.start();
                isShow = true;
            }
        } catch (Exception ex) {
            ArbGlobalGame.addError("00:210", ex, false);
        }
        return isShow;
    }

    public void showAdmob() {
        try {
            // Unlike showAdmobThread, this posts through ArbGlobalGame.act and shows without a
            // readiness check; a failure inside the posted task is logged as 00:211.
            ArbGlobalGame.act.runOnUiThread(new Runnable() {
                public void run() {
                    try {
                        interstitialAd.show();
                    } catch (Exception ex) {
                        ArbGlobalGame.addError("00:211", ex, false);
                    }
                }
            });
        } catch (Exception ex) {
            ArbGlobalGame.addError("00:212", ex, false);
        }
    }

    @Override
    public void onResume() {
        // super runs first, then the banner resumes refreshing.
        super.onResume();
        try {
            if (adView != null) {
                adView.resume();
            }
        } catch (Exception ex) {
            ArbGlobalGame.addError("00:213", ex, false);
        }
    }

    @Override
    public void onPause() {
        // The banner pauses before super.onPause, the reverse of the order in onResume.
        try {
            if (adView != null) {
                adView.pause();
            }
        } catch (Exception ex) {
            ArbGlobalGame.addError("00:214", ex, false);
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        try {
            if (adView != null) {
                adView.destroy();
                // The banner's own window goes with the activity.
                if (adView.getParent() != null) {
                    // getParent is non-null only while the banner is still attached, so a banner
                    // that was never added is not removed.
                    getWindowManager().removeView(adView);
                }
            }
        } catch (Exception ex) {
            ArbGlobalGame.addError("00:215", ex, false);
        }
        super.onDestroy();
    }

}
