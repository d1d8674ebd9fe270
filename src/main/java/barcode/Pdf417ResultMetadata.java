/*
 * Mutable holder of per-symbol details that Pdf417Reader attaches to a Result when the decoder
 * provides it. segmentCount, fileSize, checksum and timestamp start at -1 to mark them unset,
 * while segmentIndex starts at 0 and lastSegment at false. The fields are public and the setters
 * plain assignments; isLastSegment is the only getter.
 */
package barcode;

public final class Pdf417ResultMetadata {

    public int segmentIndex;
    public String fileId;
    public int[] optionalData;
    public boolean lastSegment;
    public int segmentCount = -1;
    public String sender;
    public String addressee;
    public String fileName;
    public long fileSize = -1;
    public int checksum = -1;
    public long timestamp = -1;

    public boolean isLastSegment() {
        return lastSegment;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setChecksum(int checksum) {
        this.checksum = checksum;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setLastSegment(boolean lastSegment) {
        this.lastSegment = lastSegment;
    }

    /**
     * The array reference is stored as given, so later changes made by the caller show through.
     */
    public void setOptionalData(int[] optionalData) {
        this.optionalData = optionalData;
    }

    public void setSegmentCount(int segmentCount) {
        this.segmentCount = segmentCount;
    }

    public void setSegmentIndex(int segmentIndex) {
        this.segmentIndex = segmentIndex;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
