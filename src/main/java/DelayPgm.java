/* Class used as delay.
 *
 */
public class DelayPgm {

    /**
     * Blocks the calling thread for time milliseconds. An interruption ends the wait early and is
     * ignored.
     */
    public DelayPgm(int time) {
        try {
            Thread.sleep(time);
        } catch (Exception e) {
        }
    }
}
