package com.talvevan.model;

/**
 * The current user, the type of GlobalInfo.currentUser; nothing in the app sets or reads its
 * members yet.
 */
public class UserInfo {

}
