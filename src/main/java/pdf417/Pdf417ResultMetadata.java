/*
 * Mutable holder for the segment and file fields of a decoded symbol. It stores the segment index
 * and count, last-segment flag, file id, sender, addressee, file name and size, timestamp,
 * checksum and an optional int array. Each field has a plain getter and setter that store or
 * return the value with no validation.
 */
package pdf417;

public final class Pdf417ResultMetadata {

  private int segmentIndex;
  private String fileId;
  private boolean lastSegment;
  private int segmentCount;
  private String sender;
  private String addressee;
  private String fileName;
  private long fileSize;
  private long timestamp;
  private int[] optionalData;
  private int checksum;

  /**
   * Sets segmentCount, fileSize, timestamp and checksum to -1 so that a value never set differs
   * from a set 0. segmentIndex and lastSegment keep the Java defaults of 0 and false, and the
   * string fields and optionalData start null.
   */
  public Pdf417ResultMetadata() {
    segmentCount = -1;
    fileSize = -1;
    timestamp = -1;
    checksum = -1;
  }

  public int getSegmentIndex() {
    return segmentIndex;
  }

  public void setSegmentIndex(int segmentIndex) {
    this.segmentIndex = segmentIndex;
  }

  public String getFileId() {
    return fileId;
  }

  public void setFileId(String fileId) {
    this.fileId = fileId;
  }

  /**
   * Deprecated; the setter stores the given array reference and the getter returns that same
   * reference.
   */
  @Deprecated
  public int[] getOptionalData() {
    return optionalData;
  }

  @Deprecated
  public void setOptionalData(int[] optionalData) {
    this.optionalData = optionalData;
  }

  public boolean isLastSegment() {
    return lastSegment;
  }

  public void setLastSegment(boolean lastSegment) {
    this.lastSegment = lastSegment;
  }

  public int getSegmentCount() {
    return segmentCount;
  }

  public void setSegmentCount(int segmentCount) {
    this.segmentCount = segmentCount;
  }

  public String getSender() {
    return sender;
  }

  public void setSender(String sender) {
    this.sender = sender;
  }

  public String getAddressee() {
    return addressee;
  }

  public void setAddressee(String addressee) {
    this.addressee = addressee;
  }

  public String getFileName() {
    return fileName;
  }

  public void setFileName(String fileName) {
    this.fileName = fileName;
  }

  public long getFileSize() {
    return fileSize;
  }

  public void setFileSize(long fileSize) {
    this.fileSize = fileSize;
  }

  public int getChecksum() {
    return checksum;
  }

  public void setChecksum(int checksum) {
    this.checksum = checksum;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

}
