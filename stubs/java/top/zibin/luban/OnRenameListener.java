// Stand-in for Luban's OnRenameListener (PictureSelector fork; not served here): names the output file.
package top.zibin.luban;

public interface OnRenameListener {

    /** @return the output file name (with extension) for the picture at filePath */
    String rename(String filePath);
}
