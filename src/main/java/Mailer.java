import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;

/**
 * Start of a send: mails one message to every address in the address book C:\address.ioss
 * through AtomicSend, which shows the progress window.
 * Usage: Mailer HOST PORT USER PASSWORD SUBJECT MESSAGE_FILE [ATTACHMENT] [CC,CC...] [BCC,BCC...]
 */
public class Mailer {

    public static void main(String args[]) {
        if (args.length < 6) {
            System.out.println("Usage: Mailer HOST PORT USER PASSWORD SUBJECT MESSAGE_FILE [ATTACHMENT] [CC,CC...] [BCC,BCC...]");
            return;
        }
        ArrayList list = new ArrayList();
        String text = "";
        try {
            BufferedReader br = new BufferedReader(new FileReader(new File("C:\\address.ioss")));
            String str;
            while ((str = br.readLine()) != null) {
                list.add(str);
            }
            br.close();
            br = new BufferedReader(new FileReader(new File(args[5])));
            while ((str = br.readLine()) != null) {
                text += str + "\n";
            }
            br.close();
        } catch (Exception e) {
            System.out.print(e);
        }
        String attach = args.length > 6 ? args[6] : "";
        String[] cc = args.length > 7 ? args[7].split(",") : new String[0];
        String[] bcc = args.length > 8 ? args[8].split(",") : new String[0];
        new AtomicSend(args[0], Integer.parseInt(args[1]), args[2], args[3], list, "", "Html", text, args[4], attach, cc, bcc).start();
    }
}
