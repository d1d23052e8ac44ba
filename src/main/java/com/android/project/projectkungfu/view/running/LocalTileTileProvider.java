/*
 * Serves one bundled image for every map tile. getTile decodes R.mipmap.tile_mg, re-encodes it as
 * JPEG at quality 100, and wraps the bytes in a Tile declared as 1920 by 1080, the same sizes the
 * two getters report.
 */
package com.android.project.projectkungfu.view.running;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.amap.api.maps.model.Tile;
import com.amap.api.maps.model.TileProvider;
import com.android.project.projectkungfu.R;

import java.io.ByteArrayOutputStream;

/**
 * 定制地图的瓦片
 */
public class LocalTileTileProvider  implements TileProvider {
  /**
   * Both getters and every Tile use these sizes, so change them together.
   */
  private static final int TILE_WIDTH = 1920;
  private static final int TILE_HEIGHT = 1080;
  public static final int BUFFER_SIZE = 16 * 1024;
  private byte[] tile;
  private Context context;
  public LocalTileTileProvider(Context context){
    this.context = context;
  }

  @Override
  public final Tile getTile(int x, int y, int zoom) {
    byte[] data = null;
    Tile tile = null;
    Bitmap image = BitmapFactory.decodeResource(context.getResources(), R.mipmap.tile_mg);
    //bitmap转byte[]
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    image.compress(Bitmap.CompressFormat.JPEG, 100, baos);
    data = baos.toByteArray();
    if (data == null) {
      return null;
    }
    tile = new Tile(TILE_WIDTH, TILE_HEIGHT, data);
    return tile;
  }

  @Override
  public int getTileHeight() {

    return TILE_HEIGHT;

  }

  @Override
  public int getTileWidth() {

    return TILE_WIDTH;

  }
}
