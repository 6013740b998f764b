/*
 * Shared test helpers. A daemon thread started in the static block polls every 50 ms for showing
 * dialogs. A message dialog has its text recorded and is hidden; a file chooser is given nextFile
 * and approved. Each dialog is answered once. Other helpers search component trees by type or
 * button text, run code on the event thread, read and write files, build the day's log paths, and
 * start one GreenMail server and one stub HTTP process per JVM, whose output lines report
 * searches.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetupTest;

/**
 * Test helper: answers the dialogs the program opens (keeps each message and closes it, approves
 * the next file in a file chooser), drives the windows on the event thread, and runs the vendor
 * stand-in from stubs/ as this JVM's HTTP proxy beside a GreenMail SMTP server.
 */
public class Ui {

    /**
     * Synchronized because the watcher thread appends while tests read and clear the list.
     */
    static final List<String> messages = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Every output line of the stub process after its first, appended by a reader thread.
     */
    static final List<String> stubLines = Collections.synchronizedList(new ArrayList<String>());
    /**
     * Volatile so that the watcher thread sees the file a test sets. It stays set for later
     * choosers.
     */
    static volatile File nextFile;
    /**
     * Weak keys let disposed dialogs be garbage-collected, and in the code shown only the watcher
     * thread uses this map.
     */
    static final Map<Window, Boolean> handled = new WeakHashMap<Window, Boolean>();
    static Process stub;
    static GreenMail greenMail;

    static {
        Thread t = new Thread() {
            public void run() {
                while (true) {
                    answerDialogs();
                    try {
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        };
        t.setDaemon(true);
        t.start();
    }

    static void answerDialogs() {
        for (final Window w : Window.getWindows()) {
            // Skips windows that are not dialogs, are not showing, or were already answered.
            if (!(w instanceof JDialog) || !w.isShowing() || handled.containsKey(w)) {
                continue;
            }
            final JOptionPane pane = find((JDialog) w, JOptionPane.class);
            final JFileChooser chooser = find((JDialog) w, JFileChooser.class);
            // A file chooser is left open while nextFile is null. It is not marked, so the next
            // pass checks it again once a test has set the file.
            if (pane == null && (chooser == null || nextFile == null)) {
                continue;
            }
            // Marked before the Swing call runs, so the poll 50 ms later does not answer the same
            // dialog twice.
            handled.put(w, true);
            if (pane != null) {
                messages.add(String.valueOf(pane.getMessage()));
            }
            // The dialog is closed on the event thread. Hiding a modal dialog returns control to
            // the code that opened it.
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    if (chooser != null) {
                        chooser.setSelectedFile(nextFile);
                        chooser.approveSelection();
                    } else {
                        w.setVisible(false);
                    }
                }
            });
        }
    }

    static <T> T find(Container c, Class<T> type) {
        return find(c, type, null);
    }

    static AbstractButton button(Container c, String text) {
        return find(c, AbstractButton.class, text);
    }

    /** The first component of that type, or with text given, the first button with that text. */
    static <T> T find(Container c, Class<T> type, String text) {
        for (Component child : c.getComponents()) {
            // When text is given, every instance of the type is cast to AbstractButton, so text
            // suits only button types.
            if (type.isInstance(child) && (text == null || text.equals(((AbstractButton) child).getText()))) {
                return type.cast(child);
            }
            // Depth-first, so a match deep inside an earlier child wins over a later sibling.
            if (child instanceof Container) {
                T found = find((Container) child, type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static void click(final AbstractButton b) throws Exception {
        // invokeAndWait returns only after the click's listeners have run, so the test sees their
        // effects. A modal dialog they open blocks until the watcher closes it.
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                b.doClick();
            }
        });
    }

    static <T> T onEdt(final Callable<T> call) throws Exception {
        final AtomicReference<T> result = new AtomicReference<T>();
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
                try {
                    // Checked exceptions are wrapped so they can leave the Runnable; invokeAndWait
                    // then rethrows them inside an InvocationTargetException.
                    result.set(call.call());
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
        return result.get();
    }

    static JFrame show(final Callable<? extends JFrame> make) throws Exception {
        return onEdt(new Callable<JFrame>() {
            public JFrame call() throws Exception {
                JFrame f = make.call();
                f.setVisible(true);
                return f;
            }
        });
    }

    /** A private field of one of the program's forms, such as a label. */
    static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only at the object's own class, not its superclasses.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    static void write(String name, String text) throws Exception {
        FileWriter fw = new FileWriter(name);
        fw.write(text);
        fw.close();
    }

    static String read(String name) throws Exception {
        File f = new File(name);
        // Returns null for a missing file, which some tests assert on. The bytes are decoded with
        // the platform charset.
        return f.exists() ? new String(Files.readAllBytes(f.toPath())) : null;
    }

    static String today() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        // Calendar months start at zero, hence the +1. Day and month are not zero-padded.
        return now.get(java.util.Calendar.DATE) + "-" + (now.get(java.util.Calendar.MONTH) + 1) + "-" + now.get(java.util.Calendar.YEAR);
    }

    static String successLog() {
        return "c:\\MailId\\SendSuccess\\sendsuccess(" + today() + ").text";
    }

    static String failedLog() {
        return "c:\\MailId\\SendFailed\\sendfailed(" + today() + ").text";
    }

    /**
     * Polls every 100 ms and fails with an AssertionError once the deadline has passed.
     */
    static void await(Callable<Boolean> done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(100);
        }
    }

    /** Starts stubs/VendorServer.java once and points this JVM's HTTP proxy at it. */
    static synchronized void stub() throws Exception {
        if (stub != null) {
            return;
        }
        // Runs the source file directly with this JVM's java launcher. Port 0 makes the server
        // socket take any free port.
        String java = System.getProperty("java.home") + "/bin/java";
        stub = new ProcessBuilder(java, System.getProperty("stubs.dir") + "/VendorServer.java", "0").redirectErrorStream(true).start();
        final BufferedReader br = new BufferedReader(new InputStreamReader(stub.getInputStream()));
        // The first output line is the listening message, and the port is the text after its last
        // colon.
        String first = br.readLine();
        String port = first.substring(first.lastIndexOf(':') + 1);
        // These properties route this JVM's HTTP requests through the stub.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", port);
        // Keeps draining the stub's output into stubLines so that report can search it and the
        // process never stalls on a full pipe.
        Thread t = new Thread() {
            public void run() {
                try {
                    String line;
                    while ((line = br.readLine()) != null) {
                        stubLines.add(line);
                    }
                } catch (Exception e) {
                }
            }
        };
        t.setDaemon(true);
        t.start();
        // Stops the stub process when the JVM exits.
        Runtime.getRuntime().addShutdownHook(new Thread() {
            public void run() {
                stub.destroy();
            }
        });
    }

    /** GreenMail on the test SMTP port, with the sender's account, and the stand-in as proxy. */
    static synchronized GreenMail mailServer() {
        // Built once per JVM. The stub starts first so the proxy is set before any mail run, and
        // the account lets SMTP logins as the sender succeed.
        if (greenMail == null) {
            try {
                stub();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            greenMail = new GreenMail(ServerSetupTest.SMTP);
            greenMail.setUser("sender@example.test", "sender@example.test", "secret");
            greenMail.start();
        }
        return greenMail;
    }

    /** Waits for the stand-in to print a report that contains the given text. */
    static String report(final String part) throws Exception {
        // On each poll, scans every collected line and keeps the last matching report line; fails
        // after 10 seconds.
        final AtomicReference<String> found = new AtomicReference<String>();
        await(new Callable<Boolean>() {
            public Boolean call() {
                synchronized (stubLines) {
                    for (String l : stubLines) {
                        if (l.startsWith("report") && l.contains(part)) {
                            found.set(l);
                        }
                    }
                }
                return found.get() != null;
            }
        }, 10000);
        return found.get();
    }
}
