/*
 * Sends one prepared MimeMessage over SMTP on its own thread and reports each step to a
 * ProgressBarThread. The constructor stores the settings and gets an smtp Transport from the
 * Session that PutProp builds; run logs the recipient, counts it, connects, sends and appends
 * sendto to a per-day success or failure file under c:\MailId. The window's counters rely on this
 * call order: setValue with the address raises total, and increment raises sent. On failure,
 * decrement takes that back, and setValue with the exception text raises failed. A flag of 1 also
 * runs the finish sequence that reports and closes the window.
 */
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Calendar;

import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;
import javax.swing.JOptionPane;

public class BulkSend extends Thread {

    MimeMessage msg;
    Session session;
    String host = "";
    String userName = "";
    String passWord = "";
    int port;
    ArrayList tolist = null;
    ProgressBarThread pbt1 = null;
    Transport transport = null;
    MimeMessage msg2 = null;
    boolean geturlok = true;
    String check = "";
    String sendto = "";
    /**
     * Only the value 1 makes run show the finish message and dialog and close the progress window,
     * on both the success and the failure path.
     */
    int f = 0;

    public BulkSend(MimeMessage msge, String hostname, int portno, String usr, String pswd, ProgressBarThread pbt, String to, int flag) {
        pbt1 = pbt;
        msg = msge;
        host = hostname;
        userName = usr;
        passWord = pswd;
        port = portno;
        sendto = to;
        f = flag;

        try {
            PutProp pp = new PutProp();
            // If building the session or transport throws, the error is printed and transport
            // stays null, so run fails at connect and takes its failure path.
            session = pp.putProperties();
            transport = session.getTransport("smtp");
        } catch (Exception e) {
            System.out.print(e);
        }

    }

    @Override
    public void run() {
        try {
            Calendar now = Calendar.getInstance();
            // Calendar.MONTH counts from 0, so March yields 2 and the name carries 3; fields are
            // not padded, so day 5 is written as 5.
            String date = now.get(Calendar.DATE) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.YEAR);
            String fl = "sendsuccess(" + date + ")" + ".text";
            // If this folder is missing, the FileWriter below throws after the message was already
            // sent; that is shown in the window, and the recipient still counts as sent.
            File f1 = new File("c:\\MailId\\SendSuccess\\" + fl);
            FileWriter fw1 = null;
            BufferedWriter bw1 = null;

            // Logging the address before connecting lets setText raise total and add the Sending
            // to line, and the increment that follows raises sent before the outcome is known.
            pbt1.setValue(sendto);
            pbt1.increment();
            transport.connect(host, port, userName, passWord);
            msg.setFrom(new InternetAddress(userName));
            // getAllRecipients returns the To, Cc and Bcc addresses together, so all of them get
            // this one send.
            transport.sendMessage(msg, msg.getAllRecipients());
            pbt1.changeIconGreen();
            try {
                fw1 = new FileWriter(f1, true);
                bw1 = new BufferedWriter(fw1);
                bw1.newLine();
                bw1.write(sendto);
                fw1.flush();
                bw1.flush();
                fw1.close();
            } catch (Exception e1) {
                System.out.print(e1);
                pbt1.setValue2("  " + e1);
            }
            transport.close();

            if (f == 1) {

                pbt1.changeIconDark();
                pbt1.setValue("Send Successfully....................");
                JOptionPane.showMessageDialog(null, "Send Sucessfully....................Have a nice day..........", "Information", JOptionPane.INFORMATION_MESSAGE);
                pbt1.closeProgressBar();
            }
        } catch (Exception e) {

            if (f == 1) {
                pbt1.changeIconDark();

                pbt1.setValue("Send Successfully....................");
                JOptionPane.showMessageDialog(null, "Send Sucessfully....................Have a nice day..........", "Information", JOptionPane.INFORMATION_MESSAGE);
                pbt1.closeProgressBar();

            }
            // An exception text with whitespace or without an @ fails EmailValidator's pattern, so
            // setText takes its error branch and raises failed.
            pbt1.setValue(String.valueOf(e));
            // Takes back the increment made before connecting, so this recipient no longer counts
            // as sent.
            pbt1.decrement();
            pbt1.changeIconRed();
            System.out.print(e);
            Calendar now = Calendar.getInstance();
            String date = now.get(Calendar.DATE) + "-" + (now.get(Calendar.MONTH) + 1) + "-" + now.get(Calendar.YEAR);
            String fl = "sendfailed(" + date + ")" + ".text";
            File f3 = new File("c:\\MailId\\SendFailed\\" + fl);

            FileWriter fw = null;
            BufferedWriter bw = null;
            try {
                fw = new FileWriter(f3, true);
                bw = new BufferedWriter(fw);
                bw.newLine();
                bw.write(sendto);
                fw.flush();
                bw.flush();
                fw.close();
            } catch (Exception e1) {
                System.out.print(e1);
                pbt1.setValue(String.valueOf(e1));
            }
        } finally {
            try {
                transport.close();
                stop();
            } catch (Exception e) {
                pbt1.setValue(String.valueOf(e));
            }
        }
    }
}
