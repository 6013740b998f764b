/**
 * Holds one ProgressBar made in the constructor and forwards each call to it unchanged; start
 * shows the window from this thread, while the forwarding methods run on whichever thread calls
 * them, such as a BulkSend thread.
 */
public class ProgressBarThread extends Thread {

    String newemail = null;
    ProgressBar pb = null;

    ProgressBarThread() {


       pb = new ProgressBar();
    }

    public void run() {
        pb.setVisible(true);

        pb.setValue();


    }

    public void closeProgressBar() {

        pb.setVisible(false);
        pb.dispose();

    }

    /**
     * Goes to setText, so the text decides whether total, failed or the finish steps change.
     */
    public void setValue(String email) {

        pb.setText(email);


    }

    public void setValue2(String email) {

        pb.setText2(email);


    }

    public void closeProgress() {
        pb.closeProgress();

    }

    public void increment() {

        pb.increment();

    }

    public void decrement() {
        pb.decrement();


    }

    public void changeIconDark() {
        pb.changeIconDark();

    }

    public void changeIconGreen() {
        pb.changeIconGreen();


    }

    public void changeIconRed() {
        pb.changeIconRed();


    }

    public void initProgressBar(int l) {
        pb.initProgressBar(l);
    }

    public void moveProgressBar(int value) {
        pb.moveProgressBar(value);
    }

    public void conStart() {
        pb.conStart();
    }

    public void conComplete() {
        pb.conComplete();

    }
}
