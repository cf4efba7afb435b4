package com.talvevan.task2;

/**
 * The type of AppState.userModel. Nothing in the app assigns or reads that field, so this class
 * has no members yet.
 */
public class TaskExecutor {

}
