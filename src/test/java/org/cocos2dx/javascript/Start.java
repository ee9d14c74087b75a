/*
 * Builds the list of steps from the "steps" property and runs each one in order, after replacing
 * $HOST and $DG with the two servers' addresses. run(String) picks an action by the step's prefix,
 * then calls settle(). report runs after launch as step 0 and after each step; it prints only the
 * evals, toasts and intents that are new since the last report and draws the front view into a
 * numbered PNG. The two shadows in @Config feed TrafficStats from the servers' sent-byte counts
 * and keep the animators' real repeat counts.
 */
package org.cocos2dx.javascript;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.TrafficStats;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;

import com.util.observable.CommandMapBean;
import com.util.observable.CommandMapObservable;
import com.util.observable.CommandObservable;
import com.util.observable.JoinQQgroupObservable;
import com.util.observable.PayProduct;
import com.util.observable.PaymentObservable;
import com.util.observable.UploadAvatarObservable;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.ShadowValueAnimator;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.LongSupplier;

import observers.ReportObservable;

/**
 * The start (README, "Start"): runs the shell in Robolectric and plays its scripts' part with the steps in
 * -Dsteps, printing after each what the shell sent back and saving the screen in front as a PNG.
 */
@Config(qualifiers = "w640dp-h360dp-land", shadows = {Start.Traffic.class, Start.Repeats.class})
public class Start extends ShellRun {
    // Cursors into lists that only grow. report prints from each cursor to the end of its list and
    // then moves the cursor there, so each entry is printed once.
    private int toastsSeen, startedSeen, servicesSeen, evalsSeen;

    // A step that fails is still reported, and the steps after it still run. PNG numbers follow
    // step numbers, so two steps give 00.png, 01.png and 02.png.
    @Test
    public void run() throws Exception {
        // animations run frame by frame on the clock that wait:N moves, and the app's log goes to a file
        ShadowChoreographer.setPaused(true);
        new File(BUILD_DIR, "start").mkdirs();
        // The folder has to exist before FileOutputStream opens the file. Autoflush writes each
        // log line to the file as it is logged.
        ShadowLog.stream = new PrintStream(new FileOutputStream(new File(BUILD_DIR, "start/log.txt")), true);
        // media players know each clip's length from its file, as a device's do
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(duration(source), 0));
        casino();
        launch();
        // The supplier asks both servers every time it is called, so traffic queries see running
        // totals.
        Traffic.received = () -> dgServer.sent() + shellServer.sent();
        shellServer.setQqGroupKey("615243");
        report(0, "launch (shell server " + shellServer.url() + ", casino server " + dgServer.baseUrl() + ")");
        // With no property, split("") returns an empty list and only step 0 is reported.
        List<String> steps = split(System.getProperty("steps", ""));
        for (int i = 0; i < steps.size(); i++) {
            String step = steps.get(i).replace("$HOST", shellServer.url()).replace("$DG", dgServer.baseUrl());
            try {
                run(step);
            } catch (Exception | AssertionError e) {
                System.out.println("error      " + e);
            }
            report(i + 1, step);
        }
    }

    // name is the text before the first space; arg is whatever follows name's first ':', or all of
    // name when it has no colon. For example, "wait:1.5" gives arg "1.5".
    private void run(String step) throws Exception {
        int space = step.indexOf(' ');
        String name = space < 0 ? step : step.substring(0, space), arg = name.substring(name.indexOf(':') + 1);
        // The whole step is posted, including any text after a space.
        if (name.startsWith("gamecity://")) {
            post(CommandObservable.class, step);
        } else if (name.startsWith("tap:")) {
            tap(arg);
        } else if (name.matches("(touch|down|move|up):.*")) {
            String[] xy = arg.split(",");
            float x = Float.parseFloat(xy[0]), y = Float.parseFloat(xy[1]);
            // touch:x,y sends DOWN then UP at that point; down: and move: send one event each; up:
            // sends only UP.
            if (!name.startsWith("up")) touch(name.startsWith("move") ? MotionEvent.ACTION_MOVE : MotionEvent.ACTION_DOWN, x, y);
            if (name.startsWith("touch") || name.startsWith("up")) touch(MotionEvent.ACTION_UP, x, y);
        } else if (name.startsWith("type:")) {
            // This reads step rather than arg, so the text may contain spaces. Limit 2 keeps later
            // commas: "type:f,a,b" types "a,b" into f.
            String[] f = step.substring(5).split(",", 2);
            type(f[0], f[1]);
        } else if (name.startsWith("key:")) {
            key(arg);
        } else if (name.startsWith("dg:")) {
            // chat splits into 3 fields so its last field can contain commas; the others split
            // into 4. Without a space f is empty, so redpacket and chat throw, while ban and drop
            // need no fields.
            String[] f = space < 0 ? new String[0] : step.substring(space + 1).split(",", arg.equals("chat") ? 3 : 4);
            if (arg.equals("redpacket")) dgServer.sendRedPacket(Integer.parseInt(f[0]), Double.parseDouble(f[1]), Integer.parseInt(f[2]), f[3]);
            if (arg.equals("chat")) dgServer.chat(Integer.parseInt(f[0]), f[1], f[2]);
            // ban and drop ignore any fields and always use "token-1".
            if (arg.equals("ban")) dgServer.banChat("token-1");
            if (arg.equals("drop")) dgServer.drop("token-1");
        } else if (name.startsWith("wait:")) {
            advance(Double.parseDouble(arg));
        } else if (name.equals("pick")) {
            pick(samplePicture());
        } else if (name.startsWith("pick:")) {
            pick(new File(arg));
        } else if (name.startsWith("intent:")) {
            // Adds one string extra to the first screen; the value may contain '=' because of
            // limit 2.
            String[] extra = step.substring(7).split("=", 2);
            screens.get(0).newIntent(new Intent(app, AppActivity.class).putExtra(extra[0], extra[1]));
        } else if (name.equals("qqgroup")) {
            post(JoinQQgroupObservable.class, null);
        } else if (name.startsWith("avatar:")) {
            post(UploadAvatarObservable.class, Integer.valueOf(arg));
        } else if (name.startsWith("report:")) {
            // Limit -1 keeps empty trailing fields: "report:a,," gives ["a", "", ""].
            post(ReportObservable.class, arg.split(",", -1));
        } else if (name.startsWith("pay:")) {
            String[] f = arg.split(",");
            PayProduct product = new PayProduct();
            product.uid = f[0];
            product.token = f[1];
            product.payID = f[2];
            product.payAmount = Integer.parseInt(f[3]);
            post(PaymentObservable.class, product);
        } else {
            JSONObject json = new JSONObject(space < 0 ? "{}" : step.substring(space + 1));
            Map<String, Object> values = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                values.put(key, json.get(key));
            }
            CommandMapBean bean = new CommandMapBean();
            bean.command = "gamecity://" + name;
            bean.object = values;
            post(CommandMapObservable.class, bean);
        }
        // Runs after every kind of step, including ones that only post an observable.
        settle();
    }

    private void report(int n, String step) throws Exception {
        System.out.println(String.format("--- step %d: %s", n, step));
        List<String> all = evals(), toasts = toasts();
        for (String s : all.subList(evalsSeen, all.size())) System.out.println("evalString " + s);
        for (String s : toasts.subList(toastsSeen, toasts.size())) System.out.println("toast      " + s);
        for (Intent s : started.subList(startedSeen, started.size())) System.out.println("started    " + s.toUri(0));
        for (Intent s : servicesStarted.subList(servicesSeen, servicesStarted.size())) System.out.println("started    " + s.toUri(0));
        servicesSeen = servicesStarted.size();
        evalsSeen = all.size();
        toastsSeen = toasts.size();
        startedSeen = started.size();
        View screen = frontView();
        File png = new File(BUILD_DIR, String.format("start/%02d.png", n));
        png.getParentFile().mkdirs();
        // createBitmap rejects a zero width or height, which a view that has not been laid out yet
        // would have.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, screen.getWidth()), Math.max(1, screen.getHeight()), Bitmap.Config.ARGB_8888);
        // the picture is no frame: drawn at START_ON_FIRST_FRAME, a view animation that has had no frame yet waits for its
        // first (drawn at 0 it would start there, and Robolectric's animation runner would drop it as restarted)
        ReflectionHelpers.setField(ReflectionHelpers.getField(screen, "mAttachInfo"), "mDrawingTime", Animation.START_ON_FIRST_FRAME);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // When the front view is not the front activity's decor view, another window such as a
        // dialog is on top.
        String dialog = screen == front().getWindow().getDecorView() ? "" : " + dialog";
        System.out.println("screen     " + front().getClass().getSimpleName() + dialog + " -> " + png);
    }

    /** A clip's length in ms from its bytes: a WAV header's byte rate, else an MP3 frame header's bit rate. */
    private int duration(DataSource source) {
        // The path is read from the source's field by reflection. An android.resource URI gives
        // the raw resource id as its last segment; any other URI is read as a file path.
        Uri uri = Uri.parse(ReflectionHelpers.getField(source, "dataSource"));
        try (InputStream in = "android.resource".equals(uri.getScheme())
                ? app.getResources().openRawResource(Integer.parseInt(uri.getLastPathSegment())) : new FileInputStream(uri.getPath())) {
            byte[] b = in.readAllBytes();
            // b[0] == 'R' is treated as WAV: the little-endian int at offset 28 is bytes per
            // second. Otherwise the table entry chosen by the top four bits of b[2] is multiplied
            // by 125, so an entry of 128 gives 16000.
            int bytesPerSecond = b[0] == 'R' ? ByteBuffer.wrap(b, 28, 4).order(ByteOrder.LITTLE_ENDIAN).getInt()
                    : new int[]{0, 32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320}[(b[2] >> 4) & 15] * 125;
            // 160000 bytes at 16000 bytes per second give 10000 ms. The multiplication is done in
            // long so that large files do not overflow an int.
            return (int) (b.length * 1000L / bytesPerSecond);
        } catch (IOException e) {
            // The exception is rethrown unchecked so it can leave the provider lambda.
            throw new IllegalStateException(e);
        }
    }

    /** The device's traffic counters: the bytes that the app received from the stand-in servers (the device's all). */
    @Implements(TrafficStats.class)
    public static class Traffic extends ShadowTrafficStats {
        /**
         * Static, so both static methods share it; it returns 0 until run() replaces it.
         */
        static LongSupplier received = () -> 0;

        @Implementation
        protected static long getUidRxBytes(int uid) {
            // The uid is ignored: the app's count and the device total are the same value.
            return received.getAsLong();
        }

        @Implementation
        protected static long getTotalRxBytes() {
            return received.getAsLong();
        }
    }

    /** Animators repeat INFINITE times as on a device (Robolectric's own shadow turns it into 1). */
    @Implements(ValueAnimator.class)
    public static class Repeats extends ShadowValueAnimator {
        @RealObject
        private ValueAnimator animator;

        @Implementation
        protected void setRepeatCount(int count) {
            super.setRepeatCount(count);
            // This runs after the super call and writes the requested count back into the
            // animator, overriding whatever the shadow stored.
            ReflectionHelpers.setField(animator, "mRepeatCount", count);
        }
    }

    /** Steps are separated by newlines or ';', except inside {...} and quotes. */
    private static List<String> split(String steps) {
        List<String> list = new ArrayList<>();
        StringBuilder step = new StringBuilder();
        int depth = 0;
        boolean quoted = false;
        for (int i = 0; i < steps.length(); i++) {
            char c = steps.charAt(i);
            // Inside quotes, a backslash and the character after it are copied together, so an
            // escaped quote does not close the string.
            if (c == '\\' && quoted && i + 1 < steps.length()) {
                step.append(c).append(steps.charAt(++i));
                continue;
            }
            if (c == '"') quoted = !quoted;
            if (!quoted && c == '{') depth++;
            if (!quoted && c == '}') depth--;
            // Only a separator outside quotes and braces ends a step: tap:ok;login {"a":"x;y"}
            // splits into two steps.
            if (!quoted && depth == 0 && (c == ';' || c == '\n')) {
                // Each step is trimmed, and blank ones are dropped.
                if (step.toString().trim().length() > 0) list.add(step.toString().trim());
                step.setLength(0);
            } else {
                step.append(c);
            }
        }
        // Adds the last step when the text does not end with a separator.
        if (step.toString().trim().length() > 0) list.add(step.toString().trim());
        return list;
    }
}
