/*
 * Mutable holder for one tile's coordinates, layer, solid flag and kind.
 */
package unnamed;

public class TileInfo
{
  public TileInfo() {}

  public int tileX = 0;
  public int tileY = 0;
  public int tileLayer = 0;
  public boolean tileSolid = false;
  public byte tileKind = 0;
}
