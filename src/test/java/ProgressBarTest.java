/*
 * Opens a ProgressBar on the event thread and feeds it lines through setText, then checks its log
 * area and the private counters jLabel3 and jLabel8. A line that is an address is logged as a
 * numbered send, and any other line is logged as an error. Cancel sends the totals to the stub
 * server, closes the window and removes the attachment list.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JTextArea;

import org.junit.Test;

public class ProgressBarTest {

    static ProgressBar open() throws Exception {
        return (ProgressBar) Ui.show(new Callable<JFrame>() {
            public JFrame call() {
                return new ProgressBar();
            }
        });
    }

    @Test
    public void anAddressCountsAsASendAndOtherTextAsAFailure() throws Exception {
        ProgressBar pb = open();
        pb.setText("ann@x.test");
        pb.setText("javax.mail.MessagingException: refused");
        String log = Ui.find(pb, JTextArea.class).getText();
        assertTrue(log, log.contains("1   Sending to  ->ann@x.test"));
        assertTrue(log, log.contains("Error  ->javax.mail.MessagingException: refused"));
        assertEquals("1", ((JLabel) Ui.field(pb, "jLabel8")).getText());
        // jLabel8 counts failures and jLabel3 counts successes; an address line alone adds no
        // success.
        assertEquals("0", ((JLabel) Ui.field(pb, "jLabel3")).getText());
        pb.dispose();
    }

    @Test
    public void cancelReportsToTheStatisticsServerAndCloses() throws Exception {
        // Starts the stub and points the HTTP proxy at it before the window sends its report.
        Ui.stub();
        Ui.write("C:\\config.ioss", "tester\n");
        Ui.write("C:\\attach.ioss", "one.txt\n");
        ProgressBar pb = open();
        pb.setText("ann@x.test");
        // increment is what adds a success, while the address line adds only to the total.
        pb.increment();
        pb.setText("timeout");
        Ui.click(Ui.button(pb, "Cancel"));
        String report = Ui.report("owner=tester");
        assertTrue(report, report.contains(" total=1 failed=1 success=1"));
        assertFalse(pb.isDisplayable());
        assertFalse(new File("C:\\attach.ioss").exists());
    }
}
