/*
 * Opens the AboutUS window on the event thread through Ui.show, reads the full document text of
 * its first JEditorPane, and checks that the window is showing and that the text holds the
 * expected name and phone line.
 */
import static org.junit.Assert.assertTrue;

import java.util.concurrent.Callable;

import javax.swing.JEditorPane;
import javax.swing.JFrame;

import org.junit.Test;

public class AboutUSTest {

    @Test
    public void opensWithTheContactText() throws Exception {
        final JFrame about = Ui.show(new Callable<JFrame>() {
            public JFrame call() {
                return new AboutUS();
            }
        });
        JEditorPane pane = Ui.find(about, JEditorPane.class);
        String text = pane.getDocument().getText(0, pane.getDocument().getLength());
        assertTrue(about.isShowing());
        assertTrue(text, text.contains("Acme Mail Works") && text.contains("Phone: +00 000 0000000"));
        about.dispose();
    }
}
