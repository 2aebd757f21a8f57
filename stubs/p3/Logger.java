// Stand-in for the analytics/attribution SDK (Bytedance AppLog) behind app.tracker: its logger, the ad module's one logging.Logger.
package p3;

public class Logger extends logging.Logger {
}
