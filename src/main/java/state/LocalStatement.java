package state;

/**
 * One statement kept in the local statements table until it is sent to the LRS.
 */
public class LocalStatement {
    public long id;
    public String statementId;
    public String json;
    public long createDate;
}
