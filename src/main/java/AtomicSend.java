/*
 * Sends a mail to each address in a recipient list on a background thread over one SMTP transport,
 * and logs each address to a success or failure file named by the current day. The constructor
 * stores the message settings, builds the mail session through PutProp, takes an SMTP transport
 * and opens both log files in append mode. run starts a progress bar thread, may add an HTML
 * footer and cap the count at ten, then builds each message with AttachData and sends it. After
 * every attempt it closes the transport, waits until a website answers and reconnects. At the end
 * it closes the logs, shows a completion dialog and closes the progress bar.
 */
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;

import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.JOptionPane;

public class AtomicSend extends Thread {

    MimeMessage msg;
    Session session;
    String host = "";
    String userName = "";
    String passWord = "";
    String addmsg = "";
    int port;
    String subject = "";
    String st = "";
    String message = "";
    String attach = "";
    /**
     * Raw list of recipients. Each entry is turned into text with String.valueOf, and entries
     * equal to the empty string are skipped.
     */
    ArrayList tolist = null;
    String[] cclist = null;
    String[] bcclist = null;
    ProgressBarThread pbt = null;
    Transport transport = null;
    MimeMessage msg2 = null;
    /**
     * Written by the reachability poll in run: true when the website stream opened, false after an
     * IOException.
     */
    boolean geturlok = true;
    String check = "";
    PutProp pp = null;
    AttachData ad = null;
    /**
     * Append-mode writers opened in the constructor and used by run. They stay null if the
     * constructor's setup throws before they are created.
     */
    FileWriter fw1 = null;
    BufferedWriter bw1 = null;
    FileWriter fw2 = null;
    BufferedWriter bw2 = null;

    /**
     * Only stores settings and prepares the session, transport and log files. Sending happens in
     * run once the thread is started.
     */
    public AtomicSend(String hostname, int portno, String usr, String pswd, ArrayList list, String code, String status, String m_text, String m_subject, String afile, String[] cc, String[] bcc) {

        host = hostname;
        userName = usr;
        passWord = pswd;
        port = portno;
        check = code;
        ad = new AttachData();
        subject = m_subject;
        st = status;
        message = m_text;
        attach = afile;
        tolist = list;
        cclist = cc;
        bcclist = bcc;
        // A failure while setting up the session, transport or log files is shown, and the
        // affected fields stay null.
        try {
            pp = new PutProp();
            session = pp.putProperties();

            transport = session.getTransport("smtp");

            Calendar now = Calendar.getInstance();

            // Calendar.MONTH counts from zero, hence the +1, so March gives 3. Day and month are
            // not zero-padded.
            String date = now.get(Calendar.DATE) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.YEAR);

            String newf1 = "sendsuccess(" + date + ").text";
            String newf2 = "sendfailed(" + date + ").text";

            // Fixed Windows directories. If they are missing, FileWriter throws, the dialog is
            // shown and later writers stay null. Because of the append flag, runs on the same day
            // add to one file.
            File newfile1 = new File("c:\\MailId\\SendSuccess\\" + newf1);
            File newfile2 = new File("c:\\MailId\\SendFailed\\" + newf2);
            fw1 = new FileWriter(newfile1, true);
            bw1 = new BufferedWriter(fw1);
            fw2 = new FileWriter(newfile2, true);
            bw2 = new BufferedWriter(fw2);
        } catch (Exception e) {
            System.out.print(e);
            JOptionPane.showMessageDialog(null, "Failed" + e, "Error", JOptionPane.ERROR_MESSAGE);
        }
        // Created even when the setup above failed, so run can always start it.
        pbt = new ProgressBarThread();
    }

    @Override
    public void run() {

        pbt.start();
        int limit = 0;
        // Any code other than this fixed string makes every message HTML, appends the footer to
        // the body and caps recipients at ten. For example, 25 addresses give a limit of 10, and 4
        // give 4.
        if (!check.equals("XXXX-XXXX-XXXX-XXXX-XXXX")) {
            addmsg = "<br><br><td><b>This Mail send by using Acme Bulk Mailer Software, "
                    + "Developed by,</td></tr><tr><td><h2>Acme Mail Works,"
                    + "</h2></td></tr><tr><td><b>Example Centre, <br>"
                    + "Example Institute,<b>"
                    + "Example Park (P.O.),<br>"
                    + "Example City - 000000, Example State<br>"
                    + "Phone: +00 000 0000000</b></td> </tr><tr><td><a >"
                    + "<img src='www.mailer-vendor.example/images/phone.gif'"
                    + "width='40' align='middle' height='40'><b> +00 0000000000</b></a></td>"
                    + "</tr><tr><td><img src='www.mailer-vendor.example/images/site.gif' "
                    + "align='middle'> <a href='http://www.mailer-vendor.example'>"
                    + "<b>www.mailer-vendor.example</b></a></td></tr><tr><td><img"
                    + " src='www.mailer-vendor.example/images/mail.gif' width='40'"
                    + " align='middle' height='28'> <a><b>mailer@mailer-vendor."
                    + "example<b></a></td></tr><tr><td><img "
                    + "src='www.mailer-vendor.example/images/people-48x48.png' "
                    + "align='middle'> Send your updated resumes to <a "
                    + "><b> careers@mailer-vendor."
                    + "example</b></a></td></tr></tbody>";

            st = "Html";
            message = message + addmsg;

            limit = tolist.size();

            if (tolist.size() > 10) {
                limit = 10;
            } else {
                limit = tolist.size();
            }
        } else {
            limit = tolist.size();
        }
        try {

            // The only connect before the loop. After each recipient, the finally block closes the
            // connection and opens it again.
            transport.connect(host, port, userName, passWord);

        } catch (Exception e) {
        }
        for (int i = 0; i < limit; i++) {
            // Empty entries are skipped: nothing is sent, logged or counted on the progress bar.
            if (!tolist.get(i).equals("")) {

                try {
                    // A fresh AttachData per recipient, so each message is built with just that
                    // one To address plus the shared cc and bcc lists.
                    ad = new AttachData();
                    MimeMessage msg = ad.attachDatas(st, message, subject, attach, cclist, bcclist, String.valueOf(tolist.get(i)));

                    msg.setFrom(new InternetAddress(userName));

                    pbt.setValue(String.valueOf(tolist.get(i)));

                    // getAllRecipients returns the message's To, Cc and Bcc addresses, so the copy
                    // lists go out with every message.
                    transport.sendMessage(msg, msg.getAllRecipients());
                    // The progress bar advances only after a send that did not throw.
                    pbt.increment();

                    //////  This file contain all sendsuccess mailIds
                    // A log that cannot be written does not make the sent mail a failure.
                    try {
                        bw1.newLine();
                        bw1.write(String.valueOf(tolist.get(i)));

                        bw1.flush();
                        fw1.flush();
                    } catch (Exception le) {
                        System.out.print(le);
                    }

                } catch (Exception e) {

                    // On any failure, the exception text is shown in the progress bar and the
                    // address is appended to the failed log.
                    pbt.setValue(String.valueOf(e));

                    //// If any trouble in connection then it will show this messege on display 
                    System.out.print(e);
                    e.printStackTrace();
                    try {
                        ///This file contain all sendfailed mailIds
                        bw2.newLine();
                        bw2.write(String.valueOf(tolist.get(i)));

                        bw2.flush();
                        fw2.flush();

                    } catch (Exception ee) {
                    }
                } finally {
                    try {
                        // Runs after both success and failure, so the transport is reopened for
                        // every recipient.
                        transport.close();
                    } catch (Exception e) {
                        pbt.setValue(String.valueOf(e));
                    }

                    // Poll the site until it is reachable, then reconnect to the mail server
                    do {
                        try {
                            try {
                                Thread.sleep(3000);
                            } catch (Exception sleep) {
                                pbt.setValue(String.valueOf(sleep));
                            }

                            geturlok = true;

                            URL url = new URL("http://www.mailer-vendor.example");
                            BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()));
                            reader.close();

                        } catch (MalformedURLException mue) {
                            pbt.setValue("Not connected....Wating for Connection" + mue);
                            geturlok = false;
                            System.out.println("MALURL");
                        } catch (IOException ioe) {
                            geturlok = false;
                            pbt.setValue("Not connected....Wating for Connection");

                            System.out.println("Not connected....Wating for Connection" + ioe);
                        }
                        try {
                            Thread.sleep(6000);
                        } catch (Exception ee) {
                            pbt.setValue(String.valueOf(ee));
                        }

                    } while (!geturlok);

                    // Reconnects so that the next loop iteration can send. Any exception from
                    // connect is discarded.
                    if (geturlok) {
                        try {
                            transport.connect(host, port, userName, passWord);
                        } catch (Exception ef) {
                        }
                    }
                }
            }
        }
        // Closing each BufferedWriter also closes the FileWriter beneath it.
        try {
            if (bw1 != null) {
                bw1.close();
            }
            if (bw2 != null) {
                bw2.close();
            }
        } catch (IOException e) {
        }
        // Reported whether or not individual sends failed. The per-address outcome is recorded
        // only in the two log files.
        pbt.setValue("Send Successfully....................");
        JOptionPane.showMessageDialog(null, "Send Sucessfully....................Have a nice day..........", "Information", JOptionPane.INFORMATION_MESSAGE);

        // Runs only after the user dismisses the dialog, because showMessageDialog blocks until
        // then.
        pbt.closeProgressBar();

    }
}
