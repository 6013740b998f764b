/*
 * Shows a batch send as a log, a progress bar and sent and failed counters, with setText as the
 * entry point whose text decides the effect. A sender reaches it through ProgressBarThread: an
 * address adds a log line, increment and decrement move sent, other text counts a failure, and the
 * exact finish string closes the run. Closing, on that string or on Cancel, reads the owner from
 * C:\config.ioss, sends the start and end times and the counts to a stats server as an HTTP query,
 * and calls clear.deleteAttach; finishing also saves the log to c:\report.text. The changeIcon
 * methods swap the status image.
 */
import java.awt.EventQueue;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Calendar;
import java.util.Locale;

import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

/**
 * Progress window for a batch send. sent is the count shown in jLabel3, failed is the count shown
 * in jLabel8, and total counts the address lines logged. max is the bar maximum set by
 * initProgressBar.
 */
public class ProgressBar extends JFrame {

    String newemail = null;
    int sent = 0;
    int failed = 0;
    int total = 0;
    /**
     * Each changeIcon method acts only when its own flag is 1, then sets that flag to 0 and the
     * other two to 1; green starts at 0, so changeIconGreen does nothing until red or dark has
     * been shown.
     */
    short activegreen = 0;
    short activered = 1;
    short activedark = 1;
    String starttime = "";
    /**
     * Stays 0 until initProgressBar runs, and while it is 0 the setValue(max) calls in setText and
     * closeProgress move the bar to 0.
     */
    int max = 0;
    EmailValidator vali = new EmailValidator();

    /** Creates new form ProgressBar */
    public ProgressBar() {
        initComponents();
        // These three labels hold the dark, red and green images that the changeIcon methods copy
        // into jLabel10, so they stay hidden.
        jLabel11.setVisible(false);
        jLabel12.setVisible(false);
        jLabel13.setVisible(false);
        Calendar now = Calendar.getInstance();
        // Calendar.HOUR is the 12-hour field and parts are not padded, so 14:05:00 is stored as
        // 2:5:0; this string becomes the start value of the stats query.
        starttime = now.get(Calendar.HOUR) + ":" + now.get(Calendar.MINUTE) + ":" + now.get(Calendar.SECOND);

    }

    /**
     * Hides the counter labels and their captions and lets the bar animate in indeterminate mode,
     * where it shows no value.
     */
    public void conStart() {
        jLabel5.setVisible(false);
        jLabel6.setVisible(false);
        jLabel3.setVisible(false);
        jLabel8.setVisible(false);
        jProgressBar1.setIndeterminate(true);

    }

    /**
     * The counter labels stay hidden; a value of 100 fills the bar when its maximum is 100, the
     * default before initProgressBar changes it.
     */
    public void conComplete() {

        jProgressBar1.setIndeterminate(false);
        jProgressBar1.setValue(100);

    }

    public void setValue() {


    }

    /**
     * The text decides the branch. A valid address is logged as a send and raises total. The exact
     * finish message runs the closing steps and must match BulkSend's string, dots included.
     * Anything else raises failed.
     */
    public void setText(String s) {
        Calendar now = Calendar.getInstance();
        // Same unpadded 12-hour format as starttime, placed at the front of each log line.
        String date = now.get(Calendar.HOUR) + ":" + now.get(Calendar.MINUTE) + ":" + now.get(Calendar.SECOND);

        // EmailValidator accepts any text matching ^\S+@\S+$, so a@b counts as an address while
        // Error a@b falls to the last branch because of its space.
        if (vali.validate(s)) {
            total++;
            jTextArea1.append("\n" + date + "  " + total + "   Sending to  ->" + s);
            // Shows sent as it was before BulkSend's following increment call, which then
            // refreshes the label.
            jLabel3.setText(String.valueOf(sent));
        } else if (s.equals("Send Successfully....................")) {

            // Marks the bar full before the slower file and network steps below.
            jProgressBar1.setValue(max);
            // The finish text is logged before the report file is written, so it appears as the
            // report's last line.
            jTextArea1.append("\n" + date + "  " + s);

            FileReader fr = null;
            BufferedReader br = null;
            String owner = "";
            File f2 = null;
            try {
                File f = new File("C:\\config.ioss");
                // Without C:\config.ioss the owner stays empty and the query carries an empty
                // owner value.
                if (f.exists()) {
                    try {
                        fr = new FileReader(f);
                        br = new BufferedReader(fr);
                        // Only the first line is read; an empty file gives null, which
                        // String.valueOf turns into the text null in the query.
                        owner = br.readLine();


                        fr.close();
                        br.close();

                    } catch (Exception e) {
                        System.out.print(e);
                    } finally {
                        try {
                            // Reached after the close in the try as well; exceptions here, such as
                            // from a reader left null when opening failed, are dropped.
                            fr.close();
                            br.close();
                        } catch (Exception e) {
                        }


                    }

                }

            } catch (Exception e) {
            }
            try {
                Calendar now2 = Calendar.getInstance();
                // Takes the end time in the same format; total, failed and sent go into the query
                // as they stand at this moment.
                String date2 = now2.get(Calendar.HOUR) + ":" + now2.get(Calendar.MINUTE) + ":" + now2.get(Calendar.SECOND);


                // Opening the stream sends the request, and the body is never read. A failure,
                // such as no network, is printed and does not skip the steps below.
                URL url = new URL("http://www.mailer-stats.example/mailer/index.php?owner=" + URLEncoder.encode(String.valueOf(owner), "UTF-8") + "&start=" + starttime + "&end=" + date2 + "&total=" + total + "&failed=" + failed + "&success=" + sent);
                BufferedReader dis = new BufferedReader(new InputStreamReader(url.openStream()));
                dis.close();
            } catch (Exception e) {
                System.out.print(e);
            }

            jProgressBar1.setValue(max);
            clear cl = new clear();
            cl.deleteAttach();


            // FileWriter without append replaces the report with the whole current log each time
            // the finish message arrives.
            File f = new File("c:\\report.text");

            FileWriter fw = null;
            BufferedWriter bw = null;
            try {
                fw = new FileWriter(f);
                bw = new BufferedWriter(fw);
                bw.write(jTextArea1.getText());
                bw.flush();
                fw.flush();
                bw.close();
                fw.close();
            } catch (Exception e) {
                // A write failure only raises a dialog; the stats request and deleteAttach have
                // already run by then.
                JOptionPane.showMessageDialog(null, "Report Failed!" + e, "Error", JOptionPane.ERROR_MESSAGE);
            }

        } else {
            // Any other text, such as an exception message, counts as one failure and is logged
            // with an Error marker.
            failed++;
            jTextArea1.append("\n" + date + "    Error  ->" + s);
            jLabel8.setText(String.valueOf(failed));
        }
    }

    /**
     * Adds a time-stamped line without touching any counter; no space follows the time, so callers
     * supply leading spaces, as BulkSend does with two.
     */
    public void setText2(String s) {
        Calendar now = Calendar.getInstance(Locale.getDefault());

        String date = now.get(Calendar.HOUR) + ":" + now.get(Calendar.MINUTE) + ":" + now.get(Calendar.SECOND);

        jTextArea1.append("\n" + date + s);
    }

    /**
     * BulkSend calls this after the address is logged and before connecting, so sent includes a
     * send still in progress.
     */
    public void increment() {
        sent++;

        jLabel3.setText(String.valueOf(sent));
    }

    /**
     * Reverses one increment after a failed send and refreshes the label.
     */
    public void decrement() {


        sent--;
        jLabel3.setText(String.valueOf(sent));

    }

    /**
     * Switches to the dark image once; further dark calls do nothing until green or red has been
     * shown.
     */
    public void changeIconDark() {
        try {
            if (activedark == 1) {
                activegreen = 1;
                activered = 1;
                activedark = 0;

                // Copies the icon object from the hidden label instead of loading the image again.
                jLabel10.setIcon(jLabel11.getIcon());
            }


        } catch (Exception e) {
            // Errors here show in a modal dialog rather than being printed.
            JOptionPane.showMessageDialog(null, e);
        }
    }

    /**
     * Same guard as changeIconDark, using jLabel13's image and the green flag.
     */
    public void changeIconGreen() {
        try {

            if (activegreen == 1) {
                activegreen = 0;
                activered = 1;
                activedark = 1;


                jLabel10.setIcon(jLabel13.getIcon());

            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
        }
    }

    /**
     * Same guard again, using jLabel12's image and the red flag.
     */
    public void changeIconRed() {
        try {

            if (activered == 1) {
                activered = 0;
                activedark = 1;
                activegreen = 1;


                jLabel10.setIcon(jLabel12.getIcon());

            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, e);
        }
    }

    /**
     * Fills the bar to max without logging or closing anything.
     */
    public void closeProgress() {
        jProgressBar1.setValue(max);

    }

    /**
     * Reads the owner, reports the current counts, and then disposes the window. It does not touch
     * any BulkSend thread already running. A failed report request is printed, and the window is
     * still disposed.
     */
    public void cancelSend() {
        FileReader fr = null;
        BufferedReader br = null;
        String owner = "";
        try {
            // Same owner lookup as the finish branch of setText.
            File f = new File("C:\\config.ioss");
            if (f.exists()) {
                try {
                    fr = new FileReader(f);
                    br = new BufferedReader(fr);
                    owner = br.readLine();


                    fr.close();
                    br.close();
                } catch (Exception e) {
                    System.out.print(e);
                } finally {
                    try {
                        fr.close();
                        br.close();
                    } catch (Exception e) {
                    }


                }

            }

        } catch (Exception e) {
        }


        try {
            Calendar now2 = Calendar.getInstance();
            String date2 = now2.get(Calendar.HOUR) + ":" + now2.get(Calendar.MINUTE) + ":" + now2.get(Calendar.SECOND);

            // Same stats query as on finish, here carrying the counts reached when Cancel was
            // pressed.
            URL url = new URL("http://www.mailer-stats.example/mailer/index.php?owner=" + URLEncoder.encode(String.valueOf(owner), "UTF-8") + "&start=" + starttime + "&end=" + date2 + "&total=" + total + "&failed=" + failed + "&success=" + sent);


            BufferedReader dis = new BufferedReader(new InputStreamReader(url.openStream()));
            dis.close();
        } catch (Exception e) {
            System.out.print(e);
        }
        // Leaves indeterminate mode in case conStart set it.
        jProgressBar1.setIndeterminate(false);
        jProgressBar1.setValue(100);
        jProgressBar1.setMaximum(100);
        clear cl = new clear();
        cl.deleteAttach();
        dispose();
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jProgressBar1 = new JProgressBar();
        jScrollPane2 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jButton1 = new JButton();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        jLabel13 = new JLabel();

        // The title-bar close button does nothing; the window goes away through Cancel, which runs
        // cancelSend, or through ProgressBarThread.closeProgressBar.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Please Wait..........");
        setLocationByPlatform(true);
        setResizable(false);

        jTextArea1.setColumns(20);
        // The log is read-only; setText and setText2 fill it, and the finish branch saves it.
        jTextArea1.setEditable(false);
        jTextArea1.setFont(new Font("Monospaced", 1, 13)); // NOI18N
        jTextArea1.setRows(5);
        jScrollPane2.setViewportView(jTextArea1);

        jLabel1.setText("Progress...");

        jLabel2.setText("Information");

        jLabel3.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel3.setText("0");

        jLabel4.setText("     ");

        jLabel5.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        // The two captions are hidden by conStart together with the counters they label.
        jLabel5.setText("Sent Count:");

        jLabel6.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel6.setText("Failed Count:");

        jLabel7.setText(" ");

        jLabel8.setFont(new Font("Tahoma", 1, 11)); // NOI18N
        jLabel8.setText("0");

        // The Cancel handler is jButton1ActionPerformed, which hides the frame and then calls
        // cancelSend.
        jButton1.setText("Cancel");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        // Images come from the classpath under /imagepackage; jLabel10 is the visible status icon
        // and starts with 713.gif.
        jLabel10.setIcon(new ImageIcon(getClass().getResource("/imagepackage/713.gif"))); // NOI18N

        jLabel11.setIcon(new ImageIcon(getClass().getResource("/imagepackage/dark.gif"))); // NOI18N

        jLabel12.setIcon(new ImageIcon(getClass().getResource("/imagepackage/red.gif"))); // NOI18N

        jLabel13.setIcon(new ImageIcon(getClass().getResource("/imagepackage/green.gif"))); // NOI18N

        // Fixed preferred sizes, such as 715 wide for the bar and 622 by 333 for the log, set the
        // frame size that pack computes.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, 715, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                                .addContainerGap()
                                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 622, GroupLayout.PREFERRED_SIZE))
                            .addGroup(layout.createSequentialGroup()
                                .addGap(32, 32, 32)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addComponent(jLabel2)
                                    .addGroup(layout.createSequentialGroup()
                                        .addComponent(jLabel1)
                                        .addGap(82, 82, 82)
                                        .addComponent(jLabel5, GroupLayout.PREFERRED_SIZE, 68, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel3, GroupLayout.PREFERRED_SIZE, 123, GroupLayout.PREFERRED_SIZE)
                                        .addGap(14, 14, 14)
                                        .addComponent(jLabel6)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                        .addComponent(jLabel8, GroupLayout.DEFAULT_SIZE, 177, Short.MAX_VALUE)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel4)
                                        .addGap(18, 18, 18)
                                        .addComponent(jLabel7)))))
                        .addGap(15, 15, 15)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                            .addComponent(jLabel9)
                            .addComponent(jLabel10)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jButton1)
                                .addGap(10, 10, 10))
                            .addComponent(jLabel11)
                            .addComponent(jLabel13)))
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                    .addContainerGap(706, Short.MAX_VALUE)
                    .addComponent(jLabel12)))
            .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addGroup(layout.createSequentialGroup()
                                .addGap(9, 9, 9)
                                .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, 55, Short.MAX_VALUE))
                            .addComponent(jLabel10))
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING, false)
                            .addGroup(layout.createSequentialGroup()
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 333, GroupLayout.PREFERRED_SIZE)
                                .addGap(6, 6, 6)
                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                    .addGroup(layout.createSequentialGroup()
                                        .addGap(7, 7, 7)
                                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                            .addGroup(layout.createSequentialGroup()
                                                .addGap(7, 7, 7)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                    .addComponent(jLabel1)
                                                    .addComponent(jLabel4)))
                                            .addGroup(layout.createSequentialGroup()
                                                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                                                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                                    .addComponent(jLabel3)
                                                    .addComponent(jLabel8)
                                                    .addComponent(jLabel5)
                                                    .addComponent(jLabel6)))))
                                    .addGroup(layout.createSequentialGroup()
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                        .addComponent(jLabel7))))
                            .addGroup(layout.createSequentialGroup()
                                .addGap(11, 11, 11)
                                .addComponent(jLabel11)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel12)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel13)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addComponent(jButton1)
                                .addGap(72, 72, 72))))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel9)
                        .addGap(343, 343, 343)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jProgressBar1, GroupLayout.PREFERRED_SIZE, 27, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jLabel11.getAccessibleContext().setAccessibleName("darklabel");

        // pack sizes the frame from the layout, and with setResizable(false) it keeps that size.
        pack();
    }

    private void jButton1ActionPerformed(ActionEvent evt) {

        // Hiding first removes the window before cancelSend waits on the file and network steps.
        setVisible(false);
        cancelSend();
    }

    public void initProgressBar(int l) {
        // Kept for the setValue(max) calls that mark the bar full.
        max = l;
        jProgressBar1.setIndeterminate(false);
        jProgressBar1.setMaximum(l);
        // The model clamps values to this range, so with l = 50, moveProgressBar(60) shows 50 and
        // a negative value shows 0.
        jProgressBar1.setMinimum(0);

    }

    public void moveProgressBar(int value) {
        jProgressBar1.setValue(value);
    }

    /**
     * Opens an empty window on the event thread to view the form by itself.
     */
    public static void main(String args[]) {
        EventQueue.invokeLater(new Runnable() {

            public void run() {
                new ProgressBar().setVisible(true);
            }
        });
    }

    private JButton jButton1;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JProgressBar jProgressBar1;
    private JScrollPane jScrollPane2;
    private JTextArea jTextArea1;
}
