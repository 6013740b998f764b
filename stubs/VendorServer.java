/*
 * Stand-in for the vendor's web site and statistics server. It is not the vendor's server: it
 * answers every request with 200 and prints each statistics report it gets. The mailer reaches
 * it as its HTTP proxy: java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT ...
 * Run as: java stubs/VendorServer.java PORT
 */
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

public class VendorServer {

    public static void main(String args[]) throws Exception {
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getByName("127.0.0.1"));
        System.out.println("listening on 127.0.0.1:" + server.getLocalPort());
        while (true) {
            final Socket s = server.accept();
            new Thread() {
                public void run() {
                    answer(s);
                }
            }.start();
        }
    }

    static void answer(Socket s) {
        try {
            BufferedReader br = new BufferedReader(new InputStreamReader(s.getInputStream(), "ISO-8859-1"));
            String line = br.readLine();
            String header;
            while ((header = br.readLine()) != null && !header.equals("")) {
            }
            if (line != null && line.contains("/mailer/index.php?")) {
                report(line.split(" ")[1]);
            }
            OutputStream out = s.getOutputStream();
            out.write("HTTP/1.1 200 OK\r\nContent-Type: text/plain\r\nContent-Length: 3\r\nConnection: close\r\n\r\nok\n".getBytes("ISO-8859-1"));
            out.flush();
            s.close();
        } catch (Exception e) {
            System.out.println(e);
        }
    }

    /** Prints the report's fields in the order the mailer sends them. */
    static void report(String target) {
        String query = target.substring(target.indexOf('?') + 1);
        String text = "report";
        String[] fields = {"owner", "start", "end", "total", "failed", "success"};
        for (int i = 0; i < fields.length; i++) {
            String value = "";
            for (String pair : query.split("&")) {
                if (pair.startsWith(fields[i] + "=")) {
                    value = pair.substring(fields[i].length() + 1);
                }
            }
            text += " " + fields[i] + "=" + value;
        }
        System.out.println(text);
    }
}
