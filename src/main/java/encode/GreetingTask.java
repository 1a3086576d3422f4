/*
 * Shows the current time and an hour-dependent greeting in one message. Fields are not zero-padded
 * and each branch covers the hours below its bound, so at 07:05:09 the text is "7:5:9", a newline,
 * then the greeting for hours 5 to 8.
 */
package encode;

import java.util.Calendar;

public final class GreetingTask implements Command2 {

    public final void execute() {
        Calendar c = Calendar.getInstance();
        StringBuffer timeMsg = new StringBuffer();

        timeMsg.append(c.get(Calendar.HOUR_OF_DAY)).append(':');
        timeMsg.append(c.get(Calendar.MINUTE)).append(':');
        timeMsg.append(c.get(Calendar.SECOND)).append('\n');

        int hour = c.get(Calendar.HOUR_OF_DAY);
        if (hour < 5) {
            timeMsg.append("Dậy sớm thế ?");
        } else if (hour < 9) {
            timeMsg.append("Chúc buổi sáng tốt lành");
        } else if (hour < 13) {
            timeMsg.append("Trưa rùi kìa");
        } else if (hour < 17) {
            timeMsg.append("Online vui vẻ!");
        } else if (hour < 22) {
            timeMsg.append("Không học bài à =.=");
        } else {
            timeMsg.append("Không ngủ à?");
        }

        GameState.showMessage(timeMsg.toString());
    }
}
