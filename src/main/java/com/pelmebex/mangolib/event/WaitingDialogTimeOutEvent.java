package com.pelmebex.mangolib.event;

/**
 *
 * 进度框超时事件
 *
 */
public class WaitingDialogTimeOutEvent implements OttoEventInterface {
}
