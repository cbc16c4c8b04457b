package com.solviria;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.InetSocketAddress;
import java.util.concurrent.Callable;

/**
 * Test helper: runs the shop stand-in server (stubs/shop_server.py) on a free port, points OkGo's
 * stand-in at it, and waits for the app's asynchronous work while idling the main looper.
 */
public final class ShopStandIn {

    private static Process process;
    private static HttpServer empty;

    /** Starts a fresh server on the shipped data, or on the given data file. */
    public static void start(File data) throws Exception {
        stop();
        ProcessBuilder pb = data == null
                ? new ProcessBuilder("python3", "stubs/shop_server.py", "0")
                : new ProcessBuilder("python3", "stubs/shop_server.py", "0", data.getPath());
        process = pb.redirectError(ProcessBuilder.Redirect.INHERIT).start();
        String line = new BufferedReader(new InputStreamReader(process.getInputStream())).readLine();
        System.setProperty("okgo.server", line.substring(line.indexOf("http")));
    }

    /** Starts a server that answers every request with an empty body. */
    public static void startEmpty() throws Exception {
        stop();
        empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        empty.start();
        System.setProperty("okgo.server", "http://127.0.0.1:" + empty.getAddress().getPort());
    }

    public static void stop() {
        if (process != null) {
            process.destroy();
            process = null;
        }
        if (empty != null) {
            empty.stop(0);
            empty = null;
        }
    }

    /** Idles the main looper until the condition holds; fails after twenty seconds. */
    public static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }
}
