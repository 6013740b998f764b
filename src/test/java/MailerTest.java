/*
 * Runs Mailer.main end to end against GreenMail, with the HTTP stub as proxy, after writing the
 * address book, config, attachment list and message files that the run reads. send records the
 * frames that already exist, calls main, picks out the new ProgressBar, and waits up to 150
 * seconds for the finish dialog and for that window to close. The checks cover delivered mail, the
 * day's success and failed logs, the progress counters, the report line the stub prints, and the
 * saved report file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.Callable;

import javax.mail.Message;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.Before;
import org.junit.Test;

import com.icegreen.greenmail.util.GreenMail;

public class MailerTest {

    static GreenMail greenMail = Ui.mailServer();
    /**
     * Text of the dialog shown when a run finishes; send waits for it in Ui.messages.
     */
    static final String FINISH = "Send Sucessfully....................Have a nice day..........";

    @Before
    public void clean() throws Exception {
        greenMail.purgeEmailFromAllMailboxes();
        // Deletes files that a run writes or consumes, so each test starts without old logs,
        // report or attachment list.
        for (String f : new String[]{"C:\\attach.ioss", "c:\\report.text", Ui.successLog(), Ui.failedLog()}) {
            new File(f).delete();
        }
        Ui.write("msg.html", "<p>Hello</p>");
        Ui.messages.clear();
    }

    static Set<Object> frames() {
        return new HashSet<Object>(Arrays.asList(java.awt.Frame.getFrames()));
    }

    /** Runs Mailer.main and waits until its progress window has closed after the finish dialog. */
    static ProgressBar send(String... args) throws Exception {
        // The run's ProgressBar is found as the frame that did not exist before main ran.
        Set<Object> before = frames();
        Mailer.main(args);
        ProgressBar pb = null;
        for (Object f : frames()) {
            if (f instanceof ProgressBar && !before.contains(f)) {
                pb = (ProgressBar) f;
            }
        }
        final ProgressBar window = pb;
        Ui.await(new Callable<Boolean>() {
            public Boolean call() {
                return Ui.messages.contains(FINISH) && !window.isDisplayable();
            }
        }, 150000);
        return pb;
    }

    static String[] args(String... more) {
        // Base arguments are SMTP host, port, user, password, subject and message file;
        // attachment, CC and BCC may follow in that order.
        String[] base = {"127.0.0.1", "3025", "sender@example.test", "secret", "Greetings", "msg.html"};
        String[] all = Arrays.copyOf(base, base.length + more.length);
        System.arraycopy(more, 0, all, base.length, more.length);
        return all;
    }

    @Test
    public void sendsTheAddressBookWithCcBccAndAttachment() throws Exception {
        // The book holds two valid addresses, one invalid line and one empty line.
        Ui.write("C:\\address.ioss", "ann@to.test\nnot an address\n\nbob@to.test\n");
        Ui.write("C:\\config.ioss", "office\n");
        Ui.write("note.txt", "attached");
        ProgressBar pb = send(args("note.txt", "carl@cc.test", "dora@bcc.test"));

        MimeMessage[] got = greenMail.getReceivedMessages();
        // Six messages arrive because GreenMail stores a copy for every recipient: each of the two
        // sends goes to its To address, the CC and the BCC.
        assertEquals(6, got.length);
        Set<String> to = new HashSet<String>();
        for (MimeMessage m : got) {
            to.add(String.valueOf(m.getRecipients(Message.RecipientType.TO)[0]));
            assertEquals("carl@cc.test", String.valueOf(m.getRecipients(Message.RecipientType.CC)[0]));
            MimeMultipart mp = (MimeMultipart) m.getContent();
            assertTrue(mp.getBodyPart(0).isMimeType("text/html"));
            String body = String.valueOf(mp.getBodyPart(0).getContent());
            // The HTML body starts with the message file's text and has a footer appended.
            assertTrue(body, body.startsWith("<p>Hello</p>") && body.contains("This Mail send by using Acme Bulk Mailer Software"));
            assertEquals("note.txt", mp.getBodyPart(1).getFileName());
        }
        assertEquals(new HashSet<String>(Arrays.asList("ann@to.test", "bob@to.test")), to);
        assertEquals("\nann@to.test\nbob@to.test", Ui.read(Ui.successLog()));
        // The invalid line is logged as failed, while the empty line is not logged at all.
        assertEquals("\nnot an address", Ui.read(Ui.failedLog()));

        String log = Ui.find(pb, JTextArea.class).getText();
        // Counts the error entries in the progress log. The limit of -1 keeps trailing empty
        // parts, so an entry at the very end is counted too.
        int failed = log.split("Error  ->", -1).length - 1;
        assertEquals("2", ((JLabel) Ui.field(pb, "jLabel3")).getText());
        assertEquals(String.valueOf(failed), ((JLabel) Ui.field(pb, "jLabel8")).getText());
        // The stub prints the report with the owner taken from the config file's first line.
        String report = Ui.report("owner=office");
        assertTrue(report, report.endsWith(" total=2 failed=" + failed + " success=2"));
        // The report file holds the same text as the progress log.
        assertEquals(log, Ui.read("c:\\report.text"));
    }

    @Test
    public void everyMailCarriesTheListedAttachmentsAndTheListIsDeleted() throws Exception {
        Ui.write("C:\\address.ioss", "ann@to.test\n");
        Ui.write("one.txt", "first");
        Ui.write("two.txt", "second");
        // Each line of the attachment list names one file, and every mail carries these files
        // after the body.
        Ui.write("C:\\attach.ioss", "one.txt\ntwo.txt\n");
        send(args());

        MimeMessage[] got = greenMail.getReceivedMessages();
        assertEquals(1, got.length);
        MimeMultipart mp = (MimeMultipart) got[0].getContent();
        // The body plus two attachments.
        assertEquals(3, mp.getCount());
        assertEquals("one.txt", mp.getBodyPart(1).getFileName());
        assertEquals("second", String.valueOf(mp.getBodyPart(2).getContent()));
        assertFalse(new File("C:\\attach.ioss").exists());
    }

    @Test
    public void aSuccessLogThatCannotBeOpenedIsShownAndTheSentMailStillCounts() throws Exception {
        Ui.write("C:\\address.ioss", "ann@to.test\n");
        // A directory at the success log's path keeps that file from being opened for writing.
        new File(Ui.successLog()).mkdir();
        ProgressBar pb = send(args());
        new File(Ui.successLog()).delete();
        assertEquals(1, greenMail.getReceivedMessages().length);
        // The first dialog starts with "Failed", yet the mail is still counted as sent and not as
        // failed.
        assertTrue(Ui.messages.get(0), Ui.messages.get(0).startsWith("Failed"));
        assertEquals("1", ((JLabel) Ui.field(pb, "jLabel3")).getText());
        assertEquals("0", ((JLabel) Ui.field(pb, "jLabel8")).getText());
    }

    @Test
    public void anUnregisteredSendStopsAtTenRecipients() throws Exception {
        // Eleven addresses, of which only the first ten are sent.
        String book = "";
        for (int i = 1; i <= 11; i++) {
            book += "user" + i + "@to.test\n";
        }
        Ui.write("C:\\address.ioss", book);
        send(args());
        assertEquals(10, greenMail.getReceivedMessages().length);
        assertFalse(Ui.read(Ui.successLog()).contains("user11@to.test"));
    }

    @Test
    public void tooFewArgumentsPrintUsageAndSendNothing() throws Exception {
        // Captures standard output so the usage text can be read.
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf));
        Set<Object> before = frames();
        try {
            Mailer.main(new String[]{"127.0.0.1", "3025"});
        } finally {
            System.setOut(out);
        }
        assertTrue(buf.toString().startsWith("Usage: Mailer HOST PORT USER PASSWORD"));
        // No window appears and nothing is sent.
        assertEquals(before, frames());
        assertEquals(0, greenMail.getReceivedMessages().length);
    }
}
