package observers;

import com.util.observable.HubObservable;

/** Carries an analytics report from the scripts: a String[3] of event, key and value. */
public class ReportObservable extends HubObservable {
}
