package com.welvodor.breader.storecheck.model;

/**
 * EventBus event: asks the home screen to show its book store tab.
 */
public class LeadToBookStoreEvent {
}
