/*
 * Hands the stored user name and password to JavaMail whenever a Session built with this
 * authenticator asks for login.
 */
import javax.mail.Authenticator;
import javax.mail.PasswordAuthentication;

class SMTPAuthenticator extends Authenticator {

    String uname, pass;

    SMTPAuthenticator(String usr, String pswd) {
        uname = usr;
        pass = pswd;
    }

    public PasswordAuthentication getPasswordAuthentication() {
        return new PasswordAuthentication(uname, pass);
    }
}
