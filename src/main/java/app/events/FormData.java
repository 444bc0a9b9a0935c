package app.events;

import java.math.BigDecimal;

/**
 * Every field is a reference or boxed type, so each is null until set, including fieldL and
 * fieldM.
 */
public final class FormData {
    public String fieldA;
    public String fieldB;
    public String fieldC;
    public Long fieldD;
    public String fieldE;
    public Float fieldF;
    public Integer fieldG;
    public String fieldH;
    public Integer fieldI;
    public String fieldJ;
    public String fieldK;
    public Boolean fieldL;
    public BigDecimal fieldM;
    public String fieldN;
    public String fieldO;
    public String fieldP;
    public String fieldQ;
    public String fieldR;
    public String fieldS;
}
