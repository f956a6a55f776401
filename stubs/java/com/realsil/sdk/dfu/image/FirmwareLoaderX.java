/*
 * Stand-in for the Realtek (Realsil) DFU SDK (com.realsil.sdk): not the real SDK; called members only.
 * Reads the stand-ins' firmware file: "RTKB", an image count (1 byte), then for each image its
 * chip type (1), image id (2), version (4), flash bit (1), length (4) and bytes, big endian.
 */
package com.realsil.sdk.dfu.image;

import com.realsil.sdk.dfu.DfuException;
import com.realsil.sdk.dfu.image.pack.SubFileInfo;
import com.realsil.sdk.dfu.image.stream.BaseBinInputStream;
import com.realsil.sdk.dfu.model.BinInfo;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.IOException;

public final class FirmwareLoaderX {
    public static final int STATUS_BAD_FILE = 4097;

    public static BinInfo loadImageBinInfo(LoadParams params) throws DfuException {
        if (params == null || params.filePath == null) {
            throw new DfuException("no firmware file");
        }
        BinInfo info = new BinInfo();
        try (DataInputStream in = new DataInputStream(new FileInputStream(params.filePath))) {
            byte[] magic = new byte[4];
            in.readFully(magic);
            if (!"RTKB".equals(new String(magic, "US-ASCII"))) {
                info.status = STATUS_BAD_FILE;
                return info;
            }
            int count = in.readUnsignedByte();
            for (int i = 0; i < count; i++) {
                int icType = in.readUnsignedByte();
                int binId = in.readUnsignedShort();
                int version = in.readInt();
                int bit = in.readUnsignedByte();
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                info.subFileInfos.add(new SubFileInfo(icType, binId, version, bit, data));
                info.supportBinInputStreams.add(new BaseBinInputStream(data, 1));
            }
            info.status = BinInfo.STATUS_OK;
        } catch (IOException e) {
            throw new DfuException("cannot read firmware: " + e.getMessage());
        }
        return info;
    }
}
