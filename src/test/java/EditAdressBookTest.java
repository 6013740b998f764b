/*
 * Drives the EditAdressBook window against the address book file, which each test first fills with
 * b then a. Buttons and menu items are clicked on the event thread through Ui, and dialog texts
 * collect in Ui.messages. After each action the table's address column and the file are compared.
 * The tests check that Add changes only the table while Add and Save also writes the file, how
 * known and invalid addresses are handled, and sorting, deleting, searching and importing from a
 * file.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class EditAdressBookTest {

    static final String BOOK = "C:\\address.ioss";
    JFrame book;

    @Before
    public void open() throws Exception {
        // Written before the window opens so that the constructor loads these two rows; messages
        // from opening are cleared afterwards.
        Ui.write(BOOK, "b@x.test\na@x.test\n");
        book = Ui.show(new Callable<JFrame>() {
            public JFrame call() {
                return new EditAdressBook();
            }
        });
        Ui.messages.clear();
    }

    /**
     * Disposal runs on the event thread, where Swing components are meant to be touched.
     */
    @After
    public void close() throws Exception {
        Ui.onEdt(new Callable<Object>() {
            public Object call() {
                book.dispose();
                return null;
            }
        });
    }

    /**
     * Column 1 holds the addresses, and only that column is read.
     */
    List<String> rows() {
        JTable t = Ui.find(book, JTable.class);
        List<String> r = new ArrayList<String>();
        for (int i = 0; i < t.getRowCount(); i++) {
            r.add(String.valueOf(t.getValueAt(i, 1)));
        }
        return r;
    }

    void click(String text) throws Exception {
        Ui.click(Ui.button(book, text));
    }

    /**
     * Fills the first JTextArea, the input box for addresses to add.
     */
    void type(final String text) throws Exception {
        Ui.onEdt(new Callable<Object>() {
            public Object call() {
                Ui.find(book, JTextArea.class).setText(text);
                return null;
            }
        });
    }

    /**
     * Searches only the first menu. getItem returns null for entries that are not menu items, such
     * as separators, hence the null check; if several items match, the last one wins.
     */
    JMenuItem menuItem(String text) {
        JMenuItem item = null;
        for (int i = 0; i < book.getJMenuBar().getMenu(0).getItemCount(); i++) {
            JMenuItem m = book.getJMenuBar().getMenu(0).getItem(i);
            if (m != null && text.equals(m.getText())) {
                item = m;
            }
        }
        return item;
    }

    @Test
    public void loadsTheBookAndRefreshReloadsIt() throws Exception {
        assertEquals(Arrays.asList("b@x.test", "a@x.test"), rows());
        Ui.write(BOOK, "c@x.test\n");
        click("Refresh");
        assertEquals(Arrays.asList("c@x.test"), rows());
    }

    @Test
    public void addDropsKnownAddressesAndAddAndSaveWrites() throws Exception {
        type("c@x.test\nd@x.test\na@x.test");
        click("Add");
        List<String> r = rows();
        assertEquals(4, r.size());
        assertEquals(Arrays.asList("b@x.test", "a@x.test"), r.subList(0, 2));
        assertEquals(new HashSet<String>(Arrays.asList("c@x.test", "d@x.test")), new HashSet<String>(r.subList(2, 4)));
        // Add leaves the file unchanged.
        assertEquals("b@x.test\na@x.test\n", Ui.read(BOOK));

        type("e@x.test");
        click("Add and Save");
        assertEquals(5, rows().size());
        // Add and Save writes the whole table to the file, one address per line.
        assertEquals(new HashSet<String>(rows()), new HashSet<String>(Arrays.asList(Ui.read(BOOK).split("\n"))));
    }

    @Test
    public void addAndAddAndSaveKeepAddressesTypedWithStraySpaces() throws Exception {
        type("c @x.test\na@x.test ");
        click("Add");
        assertEquals(Arrays.asList("b@x.test", "a@x.test", "c@x.test"), rows());
        type("d@x.test ");
        click("Add and Save");
        assertEquals("b@x.test\na@x.test\nc@x.test\nd@x.test\n", Ui.read(BOOK));
    }

    @Test
    public void aBatchWithAnInvalidLineAddsNothing() throws Exception {
        // One bad line rejects the whole batch on both buttons, and each button shows the
        // invalid-list message once.
        type("e@x.test\nnot valid");
        click("Add");
        click("Add and Save");
        assertEquals(Arrays.asList("Emil List Contains Some Invalid E-Mail", "Emil List Contains Some Invalid E-Mail"), Ui.messages);
        assertEquals(Arrays.asList("b@x.test", "a@x.test"), rows());
        assertEquals("b@x.test\na@x.test\n", Ui.read(BOOK));
    }

    @Test
    public void sortThenSaveAndSortEmailAndSave() throws Exception {
        // The button caption holds two spaces. Sorting changes only the table until Save writes
        // it.
        click("Sort  E-Mail");
        assertEquals(Arrays.asList("a@x.test", "b@x.test"), rows());
        assertEquals("b@x.test\na@x.test\n", Ui.read(BOOK));
        click("Save");
        assertEquals("a@x.test\nb@x.test\n", Ui.read(BOOK));

        Ui.write(BOOK, "d@x.test\nc@x.test\n");
        click("Refresh");
        // Sorts and writes the file in one click.
        click("Sort Email and Save");
        assertEquals(Arrays.asList("c@x.test", "d@x.test"), rows());
        assertEquals("c@x.test\nd@x.test\n", Ui.read(BOOK));
    }

    @Test
    public void deleteSelectedThenDeleteAllThenNothingSelected() throws Exception {
        Ui.onEdt(new Callable<Object>() {
            public Object call() {
                // Selects the first row so that Delete has a target.
                Ui.find(book, JTable.class).changeSelection(0, 1, false, false);
                return null;
            }
        });
        click("Delete");
        // Delete removes the row from both the table and the file at once.
        assertEquals(Arrays.asList("Record deleted sucessfully.."), Ui.messages);
        assertEquals(Arrays.asList("a@x.test"), rows());
        assertEquals("a@x.test\n", Ui.read(BOOK));

        click("Delete All");
        assertEquals(0, rows().size());
        // The file is compared after trimming, so it may hold only whitespace.
        assertEquals("", Ui.read(BOOK).trim());

        Ui.messages.clear();
        click("Delete");
        assertEquals(Arrays.asList("There are no records selected"), Ui.messages);
    }

    @Test
    public void searchReportsThePositionOrNotFound() throws Exception {
        Ui.find(book, JTextField.class).setText("a@x.test");
        click("Search");
        Ui.find(book, JTextField.class).setText("z@x.test");
        click("Search");
        assertEquals(Arrays.asList("Found ..:1 position.", " Not Found !"), Ui.messages);
    }

    @Test
    public void openFromFileFillsTheTextArea() throws Exception {
        // The CSV has a header row, a name column, and stray spaces and extra cells. Only the
        // trimmed address cells of the data rows end up in the area; the header is skipped even
        // though it holds an address.
        Ui.write("list.csv", "head@x.test,email\nAnn,ann@x.test\nBob, bob@x.test ,nope\n");
        Ui.write("plain.txt", "p@x.test\nq @x.test\n");
        JTextArea area = Ui.find(book, JTextArea.class);
        // Ui's watcher approves this file in the next file chooser that opens.
        Ui.nextFile = new File("list.csv").getAbsoluteFile();
        click("Open From File");
        assertEquals("ann@x.test\nbob@x.test\n", area.getText());

        // The area is emptied between imports so that each check sees only one file's lines.
        type("");
        Ui.nextFile = new File("plain.txt").getAbsoluteFile();
        click("Open From File");
        assertEquals("p@x.test\nq@x.test\n", area.getText());

        type("");
        Ui.nextFile = new File("list.csv").getAbsoluteFile();
        // The File menu item, whose caption differs in case, does the same import.
        Ui.click(menuItem("Open from File"));
        assertEquals("ann@x.test\nbob@x.test\n", area.getText());
        type("");
        Ui.nextFile = new File("plain.txt").getAbsoluteFile();
        Ui.click(menuItem("Open from File"));
        assertEquals("p@x.test\nq@x.test\n", area.getText());
    }

    @Test
    public void fileExitClosesTheWindow() throws Exception {
        Ui.click(menuItem("Exit"));
        assertFalse(book.isDisplayable());
    }
}
