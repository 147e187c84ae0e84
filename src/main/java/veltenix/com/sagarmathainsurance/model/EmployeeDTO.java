/*
 * Carries one member's details as a plain bean with no logic, so every value is stored exactly as
 * set, and any field never set stays null, or 0 for the three ints.
 */
package veltenix.com.sagarmathainsurance.model;

/**
 * One member of a member category (board member, employee or branch head). employeeOrder is the
 * row id of the cached tables.
 */
public class EmployeeDTO {
    private String employeeId;
    private String empName;
    private String empAddress;
    private String branchCode;
    private String departmentID;
    private String empImage;
    private String empDesignation;
    private String empMobile;
    private String empEmail;
    /**
     * The class attaches no meaning to these two numbers and checks no range; whatever the caller
     * sets is stored.
     */
    private int employeeCategory;
    private int employeeType;
    /**
     * Unlike the other ids, this one is an int, matching its use as a row id; it stays 0 until
     * setEmployeeOrder is called, so an unset order cannot be told apart from a row id of 0.
     */
    private int employeeOrder;

    public void setEmployeeId(String employeeId) {
        this.employeeId = employeeId;
    }

    public String getEmpName() {
        return empName;
    }

    public void setEmpName(String empName) {
        this.empName = empName;
    }

    public String getEmpAddress() {
        return empAddress;
    }

    public void setEmpAddress(String empAddress) {
        this.empAddress = empAddress;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public void setDepartmentID(String departmentID) {
        this.departmentID = departmentID;
    }

    public String getEmpImage() {
        return empImage;
    }

    public void setEmpImage(String empImage) {
        this.empImage = empImage;
    }

    public String getEmpDesignation() {
        return empDesignation;
    }

    public void setEmpDesignation(String empDesignation) {
        this.empDesignation = empDesignation;
    }

    public String getEmpMobile() {
        return empMobile;
    }

    public void setEmpMobile(String empMobile) {
        this.empMobile = empMobile;
    }

    public String getEmpEmail() {
        return empEmail;
    }

    public void setEmpEmail(String empEmail) {
        this.empEmail = empEmail;
    }

    public void setEmployeeCategory(int employeeCategory) {
        this.employeeCategory = employeeCategory;
    }

    public void setEmployeeType(int employeeType) {
        this.employeeType = employeeType;
    }

    public int getEmployeeOrder() {
        return employeeOrder;
    }

    public void setEmployeeOrder(int employeeOrder) {
        this.employeeOrder = employeeOrder;
    }
}
