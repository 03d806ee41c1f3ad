/**
 * Holds an item's type, count, position and placement code; init sets type and placement together.
 */
public class Item {
    public byte type;
    public int count,x,y;

    public byte whereIn=-1;
    public void init(byte Type,byte Where){
        type=Type;
        whereIn=Where;
    }
}
