/*
 * Serializable pair of a terminal number and terminal value, so a terminal can pass through Java
 * serialization. The no-argument constructor leaves both fields null until the setters fill them.
 */
package com.project.core.http.entity;

import java.io.Serializable;

public class TerminalBean implements Serializable {

    private static final long serialVersionUID = 1L;
    private String TerminalNum;//终端编号
    private String TerminalValue;//终端名称

    public TerminalBean() {

    }

    public String getTerminalNum() {
        return TerminalNum;
    }

    public void setTerminalNum(String terminalNum) {
        TerminalNum = terminalNum;
    }

    public String getTerminalValue() {
        return TerminalValue;
    }

    public void setTerminalValue(String terminalValue) {
        TerminalValue = terminalValue;
    }

}
