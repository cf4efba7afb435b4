package com.talvevan.model;

// Result slot for the mobile MAC request; no reply fills it yet.
public class MobileMacBean {

}
