package com.pelmebex.mangolib.event;

/**
 * Otto总线上事件的标记接口
 */
public interface OttoEventInterface {
}
