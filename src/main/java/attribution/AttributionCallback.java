package attribution;

/** The ad module's name for the tracker's attribution listener. */
public interface AttributionCallback extends k3.AnalyticsListener {
}
