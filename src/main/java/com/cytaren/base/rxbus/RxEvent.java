package com.cytaren.base.rxbus;

/**
 * Event posted on the EventBus: a code plus optional data.
 */
public class RxEvent {

    private final int mEventCode;
    private Object mEventData;

    public RxEvent(int eventCode) {
        this.mEventCode = eventCode;
    }

    public int getEventCode() {
        return mEventCode;
    }

    public Object getEventData() {
        return mEventData;
    }

    public RxEvent setEventData(Object eventData) {
        this.mEventData = eventData;
        return this;
    }

    @Override
    public String toString() {
        return "RxEvent{code=" + mEventCode + ", data=" + mEventData + '}';
    }
}
