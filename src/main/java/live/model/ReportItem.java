package live.model;

/**
 * One on-site report of a live, as the report list of a live room carries it; LiveReportItem adds its text.
 */
public class ReportItem {
}
