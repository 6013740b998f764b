/*
 * Exercises BulkSend, the thread that sends one prepared message over SMTP and reports to a
 * ProgressBarThread, against the shared GreenMail server, and checks how AttachData builds
 * messages. Each test starts with an empty mailbox and with the attachment list and the day's
 * success and failed logs deleted, because sends append to those logs. Results are read back from
 * the logs, from the received mail, and from private labels of the progress window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JLabel;

import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;

public class BulkSendTest {

    /**
     * Created once per JVM by Ui.mailServer, which also starts the HTTP stub. It listens on the
     * GreenMail test SMTP port 3025, which the sends below use.
     */
    static GreenMail greenMail = Ui.mailServer();
    static final String[] NONE = new String[0];

    @Before
    public void clean() throws Exception {
        greenMail.purgeEmailFromAllMailboxes();
        new File("C:\\attach.ioss").delete();
        new File(Ui.successLog()).delete();
        new File(Ui.failedLog()).delete();
    }

    /**
     * Builds a message with empty CC and BCC arrays. The status "Text" or "Html" picks the body
     * type, and a non-empty attachment names a file to attach, as the last test checks.
     */
    static MimeMessage message(String status, String attachment, String to) {
        return new AttachData().attachDatas(status, "<p>Hello</p>", "Greetings", attachment, NONE, NONE, to);
    }

    /**
     * Reads a private label of the progress window by reflection; jLabel3 holds the success count.
     */
    static String label(ProgressBarThread pbt, String name) throws Exception {
        return ((JLabel) Ui.field(pbt.pb, name)).getText();
    }

    @Test
    public void twoSendsAreDeliveredLoggedAndCounted() throws Exception {
        final ProgressBarThread pbt = new ProgressBarThread();
        pbt.start();
        new BulkSend(message("Html", "", "ann@to.test"), "127.0.0.1", 3025, "sender@example.test", "secret", pbt, "ann@to.test", 0).start();
        // DelayPgm runs between the two sends so that ann is logged before bob, which the exact
        // log comparison below relies on.
        new DelayPgm(2000);
        new BulkSend(message("Html", "", "bob@to.test"), "127.0.0.1", 3025, "sender@example.test", "secret", pbt, "bob@to.test", 1).start();
        // Waits up to 20 seconds until the progress window is gone and its thread has ended, and
        // treats that as both sends having finished.
        Ui.await(new Callable<Boolean>() {
            public Boolean call() {
                return !pbt.pb.isDisplayable() && !pbt.isAlive();
            }
        }, 20000);
        assertEquals(2, greenMail.getReceivedMessages().length);
        // Each logged address is preceded by a newline, so two sends give exactly this text.
        assertEquals("\nann@to.test\nbob@to.test", Ui.read(Ui.successLog()));
        assertEquals("2", label(pbt, "jLabel3"));
    }

    @Test
    public void aRefusedSendIsLoggedAsFailedAndShownRed() throws Exception {
        // Binds a free port and closes it at once, so nothing listens there and the connection is
        // refused.
        ServerSocket s = new ServerSocket(0);
        int closed = s.getLocalPort();
        s.close();
        ProgressBarThread pbt = new ProgressBarThread();
        pbt.start();
        BulkSend send = new BulkSend(message("Html", "", "eve@to.test"), "127.0.0.1", closed, "sender@example.test", "secret", pbt, "eve@to.test", 0);
        send.start();
        send.join(20000);
        assertEquals("\neve@to.test", Ui.read(Ui.failedLog()));
        // The success log must not exist at all; Ui.read returns null for a missing file.
        assertEquals(null, Ui.read(Ui.successLog()));
        assertEquals("0", label(pbt, "jLabel3"));
        // A failure is expected to show jLabel12 with the same icon as jLabel10.
        assertEquals(((JLabel) Ui.field(pbt.pb, "jLabel12")).getIcon(), ((JLabel) Ui.field(pbt.pb, "jLabel10")).getIcon());
        pbt.closeProgressBar();
    }

    @Test
    public void attachDataBuildsTextHtmlAndAttachmentMessages() throws Exception {
        MimeMessage text = message("Text", "", "ann@to.test");
        MimeMessage html = message("Html", "", "ann@to.test");
        // saveChanges fills in the Content-Type headers that isMimeType reads.
        text.saveChanges();
        html.saveChanges();
        assertTrue(text.isMimeType("text/plain"));
        assertTrue(html.isMimeType("text/html"));

        Ui.write("note.txt", "attached");
        // With an attachment, the content becomes a two-part multipart: the body first, then the
        // file under its own name.
        MimeMultipart mp = (MimeMultipart) message("Text", "note.txt", "ann@to.test").getContent();
        assertEquals(2, mp.getCount());
        assertTrue(mp.getBodyPart(0).isMimeType("text/plain"));
        assertEquals("note.txt", mp.getBodyPart(1).getFileName());
        assertFalse(mp.getBodyPart(1).isMimeType("text/html"));

        Ui.messages.clear();
        // A CC entry that is not an address makes attachDatas return null and open a dialog. Ui's
        // dialog watcher captures that dialog's text, which begins with "Message Failed!".
        assertNull(new AttachData().attachDatas("Html", "<p>Hello</p>", "Greetings", "note.txt", new String[]{"not an address"}, NONE, "ann@to.test"));
        assertTrue(Ui.messages.get(0), Ui.messages.get(0).startsWith("Message Failed!"));
    }
}
