/*
 * A span of time given by its start and end dates.
 */
package device.model;

import java.util.Date;

public interface TimeWindow {
   Date getStart();
   Date getEnd();
}
