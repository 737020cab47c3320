/*
 * Adds a real name, an ID card number, a phone number and two file ids for the ID card front and
 * back photos to the user credentials held by UserNameDto. Setters return this, so the request can
 * be built in one chain.
 */
package com.privaren.truckloc.net.common.dto;

public class UploadUserCertificationDto extends UserNameDto {
    // 真实姓名
    private String realName;

    /**
     * The card number and phone number are kept as strings and stored unchanged, with no format
     * check here.
     */
    private String idcardNo;

    private String phoneNo;

    // 身份证正面照
    private long idcardFileId;

    // 身份证反面照
    private long idcard2FileId;

    /**
     * Only the credentials are set here; both file ids read 0 and the text fields null until their
     * setters run.
     */
    public UploadUserCertificationDto(String userName, String password) {
        super(userName, password);
    }

    public long getIdcard2FileId() {
        return idcard2FileId;
    }

    public long getIdcardFileId() {
        return idcardFileId;
    }

    public String getIdcardNo() {
        return idcardNo;
    }

    public String getPhoneNo() {
        return phoneNo;
    }

    public String getRealName() {
        return realName;
    }

    public UploadUserCertificationDto setIdcard2FileId(long idcard2FileId) {
        this.idcard2FileId = idcard2FileId;
        return this;
    }

    public UploadUserCertificationDto setIdcardFileId(long idcardFileId) {
        this.idcardFileId = idcardFileId;
        return this;
    }

    public UploadUserCertificationDto setIdcardNo(String idcardNo) {
        this.idcardNo = idcardNo;
        return this;
    }

    public UploadUserCertificationDto setPhoneNo(String phoneNo) {
        this.phoneNo = phoneNo;
        return this;
    }

    public UploadUserCertificationDto setRealName(String realName) {
        this.realName = realName;
        return this;
    }

}
