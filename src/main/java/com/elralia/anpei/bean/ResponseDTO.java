/*
 * Generic wrapper pairing a result code and a description with a payload of any type T. Nothing
 * here interprets the code or checks the payload.
 */
package com.elralia.anpei.bean;

/**
 * 包含结果数据的对象
 */
public class ResponseDTO<T> {
    /**
     * The fields are public, so they can be set both directly and through the setters. Either way
     * writes the same value.
     */
    public Integer opResult;
    public String opResultDes;
    public T opResultObj;

    public Integer getOpResult() {
        return opResult;
    }

    public void setOpResult(Integer opResult) {
        this.opResult = opResult;
    }

    public String getOpResultDes() {
        return opResultDes;
    }

    public void setOpResultDes(String opResultDes) {
        this.opResultDes = opResultDes;
    }

    public T getOpResultObj() {
        return opResultObj;
    }

    public void setOpResultObj(T opResultObj) {
        this.opResultObj = opResultObj;
    }
}
