package mobile.xinhuamm.datamanager.action.orderqueue;

/**
 * One step of an ordered queue: it takes the result of the step before (or the seed value) and
 * returns its own, which the next step receives.
 */
public interface IOrderAction {

    Object call(Object param);
}
