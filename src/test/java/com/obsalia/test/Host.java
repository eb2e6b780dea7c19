package com.obsalia.test;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.dalvevex.arbgameengine.ArbGlobalGame;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.internal.bytecode.RobolectricInternals;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

/**
 * The Android host's part for a run of the app's own Main: a 1280x720 screen behind the game
 * view's SurfaceHolder, the main looper and its clock advanced in step with real time, the
 * user's input, screenshots, and a log of what the app shows (toasts, intents, dialogs, errors).
 */
public class Host {

    public static final int WIDTH = 1280;
    public static final int HEIGHT = 720;
    /**
     * One step of both clocks: the host clock sleeps 10 ms of real time and then moves the Android
     * clock by 10 ms, and idle runs the looper once per 10 ms of real time.
     */
    private static final int STEP_MS = 10;

    public final Bitmap screen = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
    /**
     * App threads and the test thread may both add lines, so the list is synchronized. Streaming
     * it still needs the lock taken in logged.
     */
    public final List<String> log = java.util.Collections.synchronizedList(new ArrayList<>());
    public ActivityController<? extends Activity> controller;
    public Activity activity;
    /** Set once the app called System.exit. */
    public boolean exited;

    /** Advances the Android clock in step with real time, also while the main thread waits. */
    private Thread clock;
    /**
     * How many of the application's shown toasts are already in the log.
     */
    private int toasts;
    /**
     * The dialog showing at the last report, so each dialog is logged once when it appears.
     */
    private Dialog dialog;
    /**
     * How much of ArbGlobalGame.messageError is already reported. Only text added after that is
     * logged.
     */
    private int errorLength;

    /** Starts the app's Main as the launcher would, on a fresh process state. */
    public Host start() {
        // Resets statics and traps exit before the activity class is loaded and built, so nothing
        // from an earlier run carries over.
        resetProcess();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            say("sound: " + rawName(ReflectionHelpers.getField(source, "dataSource")));
            // Every sound reports a 600000 ms (ten minute) length and no preparation delay.
            return new ShadowMediaPlayer.MediaInfo(600_000, 0);
        });
        // The launcher class is always the package's Main, e.g. package x.y gives x.y.Main.
        String main = RuntimeEnvironment.getApplication().getPackageName() + ".Main";
        try {
            controller = Robolectric.buildActivity(Class.forName(main).asSubclass(Activity.class));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        controller.create();
        activity = controller.get();
        // Set between create and start, so the game view draws into screen from start on.
        ArbGlobalGame.holder = new ScreenHolder();
        // Runs apart from the main thread so the Android clock keeps moving while the main thread
        // is blocked. An interrupt ends it.
        clock = new Thread(() -> {
            while (!Thread.currentThread().isInterrupted()) {
                try {
                    Thread.sleep(STEP_MS);
                } catch (InterruptedException e) {
                    return;
                }
                SystemClock.sleep(STEP_MS);
            }
        }, "host clock");
        clock.start();
        controller.start().postCreate(null).resume().visible();
        // Text already in messageError after startup is not reported.
        errorLength = ArbGlobalGame.messageError.length();
        return this;
    }

    /** Ends this activity and starts a new one on the same data, as after the app was closed. */
    public Host restart() {
        stop();
        return start();
    }

    /**
     * Pauses and destroys the activity, which also ends the game loop, then ends the process's
     * other threads of the app, as the process's death would.
     */
    @SuppressWarnings("removal")
    public void stop() {
        // Skipped before the first start and when the activity is already destroyed. A failure
        // while closing is logged, not thrown.
        if (controller != null && !activity.isDestroyed()) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                say("stop: " + e);
            }
        }
        // Gives the app's threads up to 30 × 100 ms = 3 s to end by themselves. The clock still
        // runs meanwhile.
        for (int i = 0; i < 30 && !appThreads().isEmpty(); i++) {
            idle(100);
        }
        for (Thread thread : appThreads()) {
            thread.stop();
        }
        // The clock ends last, because the waiting above needs it.
        if (clock != null) {
            clock.interrupt();
            try {
                clock.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** The threads, other than this one, that run the app's code. */
    private static List<Thread> appThreads() {
        List<Thread> threads = new ArrayList<>();
        // Any thread with an engine or library frame on its stack counts. The clock thread and the
        // calling thread never do.
        Thread.getAllStackTraces().forEach((thread, stack) -> {
            if (thread != Thread.currentThread() && Stream.of(stack).anyMatch(frame -> frame.getClassName().startsWith("com.dalvevex.")
                    || frame.getClassName().startsWith("com.obsalia.cardgameslibs."))) {
                threads.add(thread);
            }
        });
        return threads;
    }

    /** Runs the main looper's due tasks while the clock advances in step with real time. */
    public Host waitSeconds(double seconds) {
        // Fractions below a millisecond are dropped, e.g. 0.0155 s gives 15 ms, which idle runs as
        // 2 steps.
        return idle((long) (seconds * 1000));
    }

    /** Waits until the condition holds, at most the given seconds; true when it held. */
    public boolean waitFor(double seconds, BooleanSupplier condition) {
        // Checks every 100 ms and gives up early once the app exited. The last check runs after
        // the time is up.
        for (long t = 0; t < seconds * 1000 && !exited; t += 100) {
            if (condition.getAsBoolean()) {
                return true;
            }
            idle(100);
        }
        return condition.getAsBoolean();
    }

    /** Starts the app and waits for its main menu, with the keys taken. */
    public Host startToMenu() {
        start();
        waitFor(30, () -> ArbGlobalGame.typePage == ArbGlobalGame.TypePage.Menu && ArbGlobalGame.isKeyButton);
        return this;
    }

    public Host idle(long millis) {
        // Rounds up to whole 10 ms steps, e.g. 15 ms runs 2 steps. Stops as soon as the app has
        // exited.
        for (long t = 0; t < millis && !exited; t += STEP_MS) {
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            try {
                // An exit on the main thread lands here. checkExit already set exitStatus, and
                // report notes it.
                shadowOf(Looper.getMainLooper()).idle();
            } catch (ExitException e) {
                // noted below
            }
            report();
        }
        return this;
    }

    /** Runs one action on the main thread; an exit inside it is noted, not thrown. */
    private Host onMain(Runnable action) {
        try {
            action.run();
        } catch (ExitException e) {
            // noted by report
        }
        // Gives the app 200 ms to react before the next step.
        return idle(200);
    }

    public Host tap(int x, int y) {
        return drag(x, y, x, y);
    }

    /** Down, moves and up on the game view. */
    public Host drag(int x1, int y1, int x2, int y2) {
        // All events of one gesture share this down time, as a real gesture does.
        long down = SystemClock.uptimeMillis();
        touch(down, MotionEvent.ACTION_DOWN, x1, y1);
        // The press is held 100 ms before any move.
        idle(100);
        if (x1 != x2 || y1 != y2) {
            // Eight equal moves end on the target, e.g. 0 to 100 gives 12, 25, 37, … 100 with
            // integer division. A tap sends no moves.
            for (int i = 1; i <= 8; i++) {
                touch(down, MotionEvent.ACTION_MOVE, x1 + (x2 - x1) * i / 8, y1 + (y2 - y1) * i / 8);
                idle(30);
            }
        }
        touch(down, MotionEvent.ACTION_UP, x2, y2);
        return idle(200);
    }

    private void touch(long down, int action, int x, int y) {
        // Coordinates are in the game view's pixels, the 1280x720 screen.
        MotionEvent event = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        onMain(() -> ArbGlobalGame.surface.dispatchTouchEvent(event));
        // Recycled only after onMain returned, so the view is done with it.
        event.recycle();
    }

    public Host key(int code) {
        // Only the key-up is sent, straight to the activity.
        return onMain(() -> activity.onKeyUp(code, new KeyEvent(KeyEvent.ACTION_UP, code)));
    }

    public Host back() {
        return onMain(() -> activity.onBackPressed());
    }

    /** The dialog that shows now, or null. */
    public Dialog dialog() {
        Dialog latest = ShadowDialog.getLatestDialog();
        return latest != null && latest.isShowing() ? latest : null;
    }

    public Host type(String idName, String text) {
        return onMain(() -> ((TextView) dialogView(idName)).setText(text));
    }

    public Host click(String idName) {
        return onMain(() -> dialogView(idName).performClick());
    }

    public Host dismiss() {
        // Needs a showing dialog. dialog() is null otherwise.
        return onMain(() -> dialog().dismiss());
    }

    private View dialogView(String idName) {
        // An id name is looked up in the app first, then among the platform's ids, e.g. button1.
        // getIdentifier gives 0 when absent.
        int id = activity.getResources().getIdentifier(idName, "id", activity.getPackageName());
        if (id == 0) {
            id = activity.getResources().getIdentifier(idName, "id", "android");
        }
        return dialog().findViewById(id);
    }

    /** Writes target/screens/NAME.png, and NAME-dialog.png of a dialog that shows. */
    public Host shot(String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        synchronized (screen) {
            save(screen, new File(dir, name + ".png"));
        }
        Dialog showing = dialog();
        if (showing != null) {
            View view = showing.getWindow().getDecorView();
            // createBitmap rejects a zero size, which a dialog not yet laid out has.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            save(bitmap, new File(dir, name + "-dialog.png"));
        }
        say("shot " + name);
        return this;
    }

    private static void save(Bitmap bitmap, File file) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Notes what the app showed since the last look: toasts, intents, dialogs, errors. */
    private void report() {
        // Logged once, whichever thread called exit.
        if (exitStatus != null && !exited) {
            exited = true;
            say("exit(" + exitStatus + ")");
        }
        List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        for (; toasts < shown.size(); toasts++) {
            say("toast: " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
        }
        Intent intent;
        // Reading takes each intent off the queue, so each is logged once.
        while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            say("intent: " + describe(intent));
        }
        Dialog showing = dialog();
        // A dialog that hides and shows again is logged again.
        if (showing != null && showing != dialog) {
            List<String> texts = new ArrayList<>();
            texts(showing.getWindow().getDecorView(), texts);
            say("dialog: " + String.join(" | ", texts));
        }
        dialog = showing;
        String errors = ArbGlobalGame.messageError;
        // If the text got shorter, nothing is logged and the new length is kept.
        if (errors.length() > errorLength) {
            // Newlines become spaces so one error stays one log line.
            say("error:" + errors.substring(errorLength).replace('\n', ' '));
        }
        errorLength = errors.length();
    }

    /** The raw resource a player's source (a descriptor and the resource's offset in the apk) is. */
    private String rawName(String source) {
        // A source matches a raw resource when it ends with that resource's start offset. The
        // source itself is returned when none matches.
        for (java.lang.reflect.Field field : com.obsalia.cardgameslibs.R.raw.class.getFields()) {
            try (android.content.res.AssetFileDescriptor fd = activity.getResources().openRawResourceFd(field.getInt(null))) {
                if (source.endsWith(Long.toString(fd.getStartOffset()))) {
                    return field.getName();
                }
            } catch (Exception e) {
                // a compressed resource has no offset of its own
            }
        }
        return source;
    }

    private static String describe(Intent intent) {
        // A wrapping intent, such as a chooser, is shown as its action followed by the inner
        // intent.
        Intent inner = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        if (inner != null) {
            return intent.getAction() + " " + describe(inner);
        }
        String text = intent.getStringExtra(Intent.EXTRA_TEXT);
        return intent.getAction() + (intent.getData() != null ? " " + intent.getData() : "")
                + (text != null ? " text=" + text.length() + " chars" : "");
    }

    private static void texts(View view, List<String> out) {
        // Only the view's own visibility is checked. Buttons are TextViews, so their labels are
        // included.
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.length() > 0) {
                out.add(text.toString());
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private void say(String line) {
        log.add(line);
        System.out.println(line);
    }

    /** True when a line of the log contains the text. */
    public boolean logged(String text) {
        // Streaming a synchronized list needs its lock held by hand.
        synchronized (log) {
            return log.stream().anyMatch(line -> line.contains(text));
        }
    }

    /**
     * A new process: the app's static fields back to their initial values (their classes are
     * instrumented for that; enums keep their constants), and System.exit turned into an
     * ExitException where the app calls it.
     */
    private static void resetProcess() {
        trapExit();
        exitStatus = null;
        Path classes;
        try {
            // Two levels up from com/dalvevex is the classpath root. The classes must lie in a
            // directory, not a jar.
            classes = Paths.get(ClassLoader.getSystemResource("com/dalvevex").toURI()).getParent().getParent();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        try (Stream<Path> files = Files.walk(classes)) {
            // Every class under com. is reset, the test's own classes included.
            files.filter(p -> p.toString().endsWith(".class")).forEach(p -> {
                String name = classes.relativize(p).toString().replace(File.separatorChar, '.').replaceAll("\\.class$", "");
                if (!name.startsWith("com.")) {
                    return;
                }
                try {
                    // Loads without initializing, through the instrumenting loader that can run
                    // static initializers again.
                    Class<?> type = Class.forName(name, false, Host.class.getClassLoader());
                    if (!type.isEnum() && !type.isInterface()) {
                        RobolectricInternals.performStaticInitialization(type);
                    }
                } catch (IllegalArgumentException noStaticState) {
                    // a class without static fields has no initializer to run again
                } catch (Exception e) {
                    throw new IllegalStateException(name, e);
                }
            });
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The status the app last called System.exit with, on any thread; null before that. */
    private static volatile Integer exitStatus;

    /** Thrown where the app calls System.exit, so the run can note it and go on. */
    public static class ExitException extends SecurityException {
        ExitException(int status) {
            super("exit " + status);
        }
    }

    @SuppressWarnings("removal")
    private static void trapExit() {
        // Installed once and kept across restarts.
        if (!(System.getSecurityManager() instanceof ExitTrap)) {
            System.setSecurityManager(new ExitTrap());
        }
    }

    @SuppressWarnings("removal")
    private static class ExitTrap extends SecurityManager {
        /**
         * Every other permission is granted, so only exits change.
         */
        @Override
        public void checkPermission(Permission perm) {
        }

        @Override
        public void checkPermission(Permission perm, Object context) {
        }

        @Override
        public void checkExit(int status) {
            // Only an exit with an engine frame on the stack is refused. Any other exit goes
            // through.
            for (StackTraceElement frame : Thread.currentThread().getStackTrace()) {
                if (frame.getClassName().startsWith("com.dalvevex.")) {
                    exitStatus = status;
                    throw new ExitException(status);
                }
            }
        }
    }

    /** The game view's holder: its canvas draws on the screen bitmap, and its surface is valid. */
    private class ScreenHolder implements SurfaceHolder {
        private final Surface surface = new Surface() {
            @Override
            public boolean isValid() {
                // Always valid, though no native surface is behind it.
                return true;
            }
        };

        @Override
        public Canvas lockCanvas() {
            // Every lock gives a new canvas on screen, so drawing lands there at once and
            // unlocking has nothing to post.
            return new Canvas(screen);
        }

        @Override
        public Canvas lockCanvas(Rect dirty) {
            return lockCanvas();
        }

        @Override
        public void unlockCanvasAndPost(Canvas canvas) {
        }

        @Override
        public Surface getSurface() {
            return surface;
        }

        @Override
        public Rect getSurfaceFrame() {
            // Matches the screen bitmap.
            return new Rect(0, 0, WIDTH, HEIGHT);
        }

        @Override
        public boolean isCreating() {
            return false;
        }

        /**
         * Callbacks are dropped, so none is ever called.
         */
        @Override
        public void addCallback(Callback callback) {
        }

        @Override
        public void removeCallback(Callback callback) {
        }

        @Override
        public void setType(int type) {
        }

        @Override
        public void setFixedSize(int width, int height) {
        }

        @Override
        public void setSizeFromLayout() {
        }

        @Override
        public void setFormat(int format) {
        }

        @Override
        public void setKeepScreenOn(boolean screenOn) {
        }
    }
}
