/*
 * Holds a grid of tile ids and a parallel grid of hit codes for one scrolling map layer placed at
 * hx,hy in screen pixels, and tests sprite boxes against cells whose hit code matches. It draws in
 * two ways: paint(Graphics, Image) draws the visible tiles straight to the screen on each call and
 * steps water tiles through an animation cycle. paint(Image) instead keeps a static off-screen
 * buffer, shared by all instances, as a wrap-around ring of cells, and redraws only newly exposed
 * columns and rows through drawCellMap. flushBgImg then copies that ring to the screen, and move
 * shifts the position, wrapping or clamping it by layer type.
 */
import com.nokia.mid.ui.DirectGraphics;
import com.nokia.mid.ui.DirectUtils;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class TiledLayer {

    	public static final int FLOOR = 1;
    	public static final int WATER=2;
    	public static final int HILL=3;
    	public static final int HILL2=4;

    	public static final int ENEMY=5;
    	public static final int BACK=6; 
    	public static final int MLIGHT=7;
    	public static final int WITEM=8;
    	public static final int RIVER=9;
    	
    	/**
    	 * Set by the constructor; move uses it to decide wrapping and clamping, and
    	 * paint(Graphics, Image) animates only WATER layers.
    	 */
    	private int layer_type=FLOOR;
    
    	private int rows;
    	private int columns;
    	private int tileHeight;
    	private int tileWidth;
    	/**
    	 * Tile ids indexed [column][row]; 0 means empty, and other ids are 1-based positions in
    	 * the tile sheet.
    	 */
    	private int grid[][];
    	/**
    	 * Hit codes with the same indexing as grid, set separately from tile ids and matched
    	 * against nHit by cellCollides.
    	 */
    	private int gridHit[][];
    	private int nTilesRow;
    	private int width;
    	private int height;
    	/**
    	 * Layer origin in screen pixels; scrolling drives it negative, so -hx is how far the view
    	 * has moved into the map.
    	 */
    	private int hx=0,hy=0;

    	private int SCREEN_W = MainCanvas.SCREEN_W;
    	private int SCREEN_H = MainCanvas.SCREEN_H;

    	/**
    	 * Cells needed to cover the screen plus a partly scrolled edge cell; this also sets the
    	 * ring buffer's size in cells.
    	 */
    	private int showCellW = 0;
    	private int showCellH = 0;
    	private boolean isFirstCreate = true;
    	/**
    	 * Cell window last drawn into the ring buffer; paint(Image) compares it with the current
    	 * window to find newly exposed strips.
    	 */
    	private int oldStartX = 0;
    	private int oldEndX = 0;
    	private int oldStartY = 0;
    	private int oldEndY = 0;

    	private int mapNum=0;
    	public DirectGraphics DG ;
    	public static final int COLOR_BLACK = 0x00000000;
    
    	/**
    	 * Static, so the first constructor creates it from its own tile size and every later layer
    	 * draws into that same image.
    	 */
    	public static Image bgImg = null;
    	public static Graphics bg = null;
    	public int bgWidth;
    	public int bgHeight;
        
    public TiledLayer(int columns, int rows, int ntr, int tileWidth, int tileHeight,int type,boolean isFirstCreate) {
        layer_type=type;
        this.columns = columns;
        this.rows=rows;
        grid = new int[columns][rows];
        gridHit = new int[columns][rows];

        nTilesRow =ntr;
	fillCells(0,0,columns,rows,0);

        this.tileWidth=tileWidth;
        this.tileHeight=tileHeight;

        width = columns*tileWidth;
        height = rows*tileHeight;
	// SCREEN_W 176 with 16-pixel tiles gives 11+1 = 12 cells, while 24-pixel tiles give 7 with
	// remainder 8, so 7+2 = 9.
	if (SCREEN_W%tileWidth==0) {
		showCellW = SCREEN_W/tileWidth+1;
	} else {
		showCellW = SCREEN_W/tileWidth+2;
	}
	if (SCREEN_H%tileHeight==0) {
		showCellH = SCREEN_H/tileHeight+1;
	} else {
		showCellH = SCREEN_H/tileHeight+2;
	}

	if (bgImg == null) {
		try {
			bgImg = Image.createImage(showCellW*tileWidth,showCellH*tileHeight);
            	} catch (Exception e) {}
	        bg = bgImg.getGraphics();
		
	}
	bgWidth = bgImg.getWidth();
	bgHeight = bgImg.getHeight();
	// Each new layer blanks the shared buffer, including content drawn there by an earlier layer.
	bg.setColor(COLOR_BLACK); bg.fillRect(0,0,bgWidth,bgHeight);

	this.isFirstCreate = isFirstCreate;

    }

    public int getLayerType() {
	return layer_type;
    }

    /**
     * Fills columns col..col+numCols-1 and rows row..row+numRows-1; indices outside the grid throw
     * ArrayIndexOutOfBoundsException.
     */
    public void fillCells(int col, int row, int numCols, int numRows, int tileIndex) {
        for (int c = col + numCols - 1; c >= col; c--) {
            for (int r = row + numRows - 1; r >= row; r--) {
                grid[c][r] = tileIndex;
            }
        }
    }

    public void setCell(int col, int row, int tileIndex) {
        grid[col][row] = tileIndex;
    }

    public int getCell(int col, int row) {
        return grid[col][row];
    }

    public void setHit(int col, int row, int hitIndex) {
        gridHit[col][row] = hitIndex;
    }

    public int getHit(int col, int row) {
        return gridHit[col][row];
    }

    public boolean cellCollides(SP sprite,int nHit) {
                                    
        int col, row, x, y;
        // With sprite.x 50, hx -10 and 16-pixel tiles, (50+10)/16 = 3, so the scan starts at
        // column 3.
        col = Math.max(0, (sprite.x-hx)/tileWidth);
        row = Math.max(0, (sprite.y-hy)/tileHeight);
        // An inclusive end index: for a 20-pixel-wide sprite from column 3 it is min(3+1+1,
        // columns-1) = 5, capped at the last column.
        int numCols = Math.min(
            col+sprite.width/tileWidth+1, columns-1);
        int numRows = Math.min(
            row+sprite.height/tileHeight+1, rows-1);
        x = hx + (col * tileWidth);
        for (int _col = col; _col <= numCols; _col++) {
            y = hy + (row * tileHeight);
            for (int _row = row; _row <= numRows; _row++) {
                // Only cells with the requested hit code are passed to sprite.collide, and the
                // first true result ends the scan.
                if ((gridHit[_col][_row] == nHit)) {
                    if (sprite.collide(x, y, tileWidth, tileHeight)) {
                        return true;
                    }
                }
                y += tileHeight;
            }
            x += tileWidth;
        }
        return false;
    }

    /**
     * Same scan as above, but the cell range comes from a box offset by oX,oY and sized oW by oH
     * relative to the sprite's position.
     */
    public boolean cellCollides(SP sprite, int nHit, 
    				int oX, int oY,  int oW, int oH) {
                                    
        int col, row, x, y;
        col = Math.max(0, (sprite.x+oX-hx) /tileWidth);
        row = Math.max(0, (sprite.y+oY-hy) /tileHeight);
        int numCols = Math.min(
            col+oW/tileWidth+1, columns-1);
        int numRows = Math.min(
            row+oH/tileHeight+1, rows-1);
        x = hx + (col * tileWidth);
        for (int _col = col; _col <= numCols; _col++) {
            y = hy + (row * tileHeight);
            for (int _row = row; _row <= numRows; _row++) {
                if ((gridHit[_col][_row] == nHit)) {
                    if (sprite.collide(oX, oY,oW, oH,x, y, tileWidth, tileHeight)) {
                        return true;
                    }
                }
                y += tileHeight;
            }
            x += tileWidth;
        }
        return false;
    }
    /**
     * Edges count as touching, so a box that ends exactly at hx still reports a hit.
     */
    public boolean collide(int oX, int oY, int oW, int oH) {
        if (((hx <= (oX+oW)) && ((hx+width) >= oX)) &&
            ((hy <= (oY+oH)) && ((hy+height) >= oY))) {

            return true;
        }
        return false;
    }

    public void setPosition_X(int x) { hx = x;}
    public void setPosition_Y(int y) { hy = y;}
    public int getCol() { return columns;}
    public int getRow() { return rows;}

    public int getWidth() { return width;}
    public int getHeight() {
   
    	return height;
    }

    public void move(int dx,int dy) {
    	hx += dx; hy += dy;
        // With width 480 and SCREEN_W 176 the limit is -304, so hx reaching -305 snaps back to 0.
        if(layer_type==RIVER||layer_type==WITEM)
        {
        	if(hx<-getWidth()+SCREEN_W)
        	{
        		 hx=0;

        	}
        }
    	// Hill layers wrap at the same limit and are also held at 0 if they scroll right past the
    	// origin.
    	if ((layer_type==HILL)||(layer_type==HILL2))
    	{
	      if (hx<-getWidth()+SCREEN_W)
       	      {
           		hx=0;
           
        	} else if(hx>0)
        	{   hx=0;
        		
         	     
        	}
        
    	}
    }

    public int getX() { return hx; }
    public int getY() { return hy; }

    public void paint(Graphics g,Image tiles) {
       
        int cx = 0, cy = 0, w = MainCanvas.SCREEN_W, h = MainCanvas.SCREEN_H;

        // Do not render if tilelayer is not in clipping region
        if (!collide(cx, cy, w, h)) {
            return;
        }
        int col, row;
        // Screen-visible cell range, clamped at 0 and at the last row and column.
        col =  Math.max(0, (cx-hx) /tileWidth);
        row = Math.max(0, (cy-hy) /tileHeight);
        int numCols = Math.min(
          col+w/tileWidth+1, columns-1);
        int numRows = Math.min(
          row+h/tileHeight+1, rows-1);
	int tileNum;
        for (int _col = col; _col <= numCols; _col++) {
            for (int _row = row; _row <= numRows; _row++) {
	
                    tileNum = grid[_col][_row];
                    if (tileNum == 0)
                        ; // empty tile: skip it, but keep scanning the column
		    else {

                if(layer_type==WATER)
                {
                	// advance the water animation to its next frame
                	if (tileNum == 11) {
                		grid[_col][_row] = 24;
                	} else if (tileNum == 24) {
                		grid[_col][_row] = 37;
                	} else if (tileNum == 37) {
                		grid[_col][_row] = 50;
                	} else if (tileNum == 50) {
                		grid[_col][_row] = 99;
                	} else if (tileNum == 99) {
                		grid[_col][_row] = 100;
                	} else if (tileNum == 100) {
                		grid[_col][_row] = 101;
                	} else if (tileNum == 101) {
                		grid[_col][_row] = 102;
                	} else if (tileNum == 102) {
                		grid[_col][_row] = 11;
                	}
                }
                // Reread so the tile drawn is the frame just stored.
                tileNum = grid[_col][_row];
              
                		g.setClip(hx+_col*tileWidth, hy+_row*tileHeight, tileWidth, tileHeight);
				    	
                		// Ids are 1-based: with id 24 and nTilesRow 13, index 23 is sheet column
                		// 10, row 1, and the image is shifted so that tile lands in the clipped
                		// cell.
                		tileNum--;
                		g.drawImage(tiles,
                            	hx+_col*tileWidth - (tileNum%nTilesRow)*tileWidth,
				hy+_row*tileHeight - (tileNum/nTilesRow)*tileHeight,
		     g.TOP|g.LEFT);
                			
                        }
                    }
                }
        	// Resets the clip to the full screen, since each tile narrowed it.
        	g.setClip(cx,cy,w,h);
    	}           
    	public void paint(Image tiles) {

	int startCellX, endCellX;
	int startCellY, endCellY;
	// With hx -100 and 16-pixel tiles, the first visible column is 6 and the last is
	// 6+showCellW-1.
	startCellX = (-hx) / tileWidth; 
	endCellX = startCellX+showCellW-1;
	startCellY = (-hy) / tileHeight; 
	endCellY = startCellY+showCellH-1;

	int sx,ex, sy, ey;
	// Constructed with false, the layer skips this full draw and diffs against whatever window the
	// old fields hold, initially all zero.
	if (isFirstCreate) {
		isFirstCreate = false;
		bg.setColor(COLOR_BLACK); bg.fillRect(0,0,bgWidth,bgHeight);

		drawCellMap(bg,tiles,startCellX,startCellY,endCellX,endCellY);

		oldStartX = startCellX; oldEndX = endCellX; oldStartY = startCellY; oldEndY = endCellY;  
	}

	// Scrolling from start column 3 to 4 with showCellW 12 draws only column 15, which lands in
	// ring slot 3 and replaces column 3.
	if (oldStartX != startCellX) {
		if (startCellX < oldStartX)	{ sx = startCellX; ex = oldStartX-1;
		} else { sx = oldEndX+1; ex = endCellX; }

		drawCellMap(bg,tiles,sx,oldStartY,ex,oldEndY);

		oldStartX = startCellX; oldEndX = endCellX;
	}

	// Runs after the column step updated oldStartX and oldEndX, so the new row strip spans the
	// current columns.
	if (oldStartY != startCellY) {
		if (startCellY < oldStartY)	{ sy = startCellY; ey = oldStartY-1;
		} else { sy = oldEndY+1; ey = endCellY; }

		drawCellMap(bg,tiles,oldStartX,sy,oldEndX,ey);

		oldStartY = startCellY; oldEndY = endCellY;
	}

    }

    public void flushBgImg(Graphics g) {
	if (bgImg == null) return;

	// Buffer coordinates of the screen edges: with bgWidth 192, hx -100 and SCREEN_W 176, sMapX is
	// 100 and eMapX is 276%192 = 84, so the view wraps and is drawn as a 92-pixel left piece plus
	// an 84-pixel right piece.
	int sMapX = (-hx) % bgWidth;
	int eMapX = (-hx+SCREEN_W) % bgWidth;
	int sMapY = (-hy) % bgHeight;
	int eMapY = (-hy+SCREEN_H) % bgHeight;

	if (eMapX > sMapX) { //x1이 x2보다 작은 경우이다.
		if (eMapY > sMapY)  { //y1이 y2보다 작은 경우이다.
			g.drawImage(bgImg, -sMapX, -sMapY, g.LEFT|g.TOP); 
		} else { //y2가 y1보다 작은 경우이다. 즉 위아래가 분리되는 경우이다.
			//상으로 아래 그리기
			g.setClip(0,0,SCREEN_W,bgHeight-sMapY);
			g.drawImage(bgImg, -sMapX, -sMapY, g.LEFT|g.TOP); 
			// 하로 아래 그리기
			g.setClip(0,bgHeight-sMapY,SCREEN_W,eMapY);
			g.drawImage(bgImg, -sMapX, bgHeight-sMapY, g.LEFT|g.TOP); 
		}
	} else { //x2가 x1보다 작은 경우이다. 즉 좌우만 분리되는 경우이다. 
		if (eMapY > sMapY) { //y1이 y2보다 작은 경우이다.
			//좌측으로 그리자.
			g.setClip(0,0,bgWidth-sMapX, SCREEN_H);
			g.drawImage(bgImg, -sMapX, -sMapY, g.LEFT|g.TOP); 
			//우측으로 그리자.
			g.setClip(bgWidth-sMapX,0,eMapX, SCREEN_H);
			g.drawImage(bgImg, bgWidth-sMapX, -sMapY, g.LEFT|g.TOP); 
		} else { //좌우, 상하가 나뉘는 경우이다.
			//좌상을 그리자.
			g.setClip(0,0,bgWidth-sMapX, bgHeight-sMapY);
			g.drawImage(bgImg, -sMapX, -sMapY, g.LEFT|g.TOP); 
			//우상을 그리자.
			g.setClip(bgWidth-sMapX,0,eMapX, bgHeight-sMapY);
			g.drawImage(bgImg, bgWidth-sMapX, -sMapY, g.LEFT|g.TOP); 
			//좌하를 그리자.
			g.setClip(0,bgHeight-sMapY,bgWidth-sMapX, eMapY);
			g.drawImage(bgImg, -sMapX, bgHeight-sMapY, g.LEFT|g.TOP); 
			//우하를 그리자.
			g.setClip(bgWidth-sMapX,bgHeight-sMapY,eMapX, eMapY);
			g.drawImage(bgImg, bgWidth-sMapX, bgHeight-sMapY, g.LEFT|g.TOP); 
		}
	}

	// Leaves the clip covering the whole screen after the pieces narrowed it.
	g.setClip(0,0,SCREEN_W, SCREEN_H);
    }
         
	    public void drawCellMap(Graphics bg,Image tiles,int startX,int startY,int endX,int endY) {
		 DG = DirectUtils.getDirectGraphics(bg);
		
    int i = 0, j = 0;
    int sx = 0, sy = 0;
    int id = 0;
    // Tiles per sheet row, taken from the image width rather than nTilesRow.
    int cw = tiles.getWidth()/tileWidth;

    bg.setColor(COLOR_BLACK);

    int px =0, py=0;
  
    for (i = startX; i <= endX; i++) {
	if ((i < 0) || (i >= columns)) continue;
	// Cell i always maps to ring slot i%showCellW, which keeps the incremental strips in
	// paint(Image) consistent with what flushBgImg reads.
	sx = (i%showCellW)*tileWidth; 
      for (j = startY; j <= endY; j++) {
	if ((j < 0) || (j >= rows)) continue;
        sy = (j%showCellH)*tileHeight;

            id = grid[i][j];
	    if (id < 0) id *= -1; // negative ids are drawn with the tile of their absolute value
	    
	    px = ((id-1)%cw)*tileWidth; py = ((id-1)/cw)*tileHeight; 

		bg.setClip(sx,sy,tileWidth,tileHeight);
		// The slot is cleared first, so an empty cell does not keep the tile last drawn there.
		bg.fillRect(sx,sy,tileWidth,tileHeight);
		if (id != 0) {
	    	
		    bg.setClip(sx,sy,tileWidth,tileHeight);

		// Anchor 20 is TOP|LEFT, and manipulation 0 draws the tile without flipping or rotating.
		DG.drawImage(tiles,sx-px,sy-py,20,0);
	    bg.setClip(0,0,MainCanvas.SCREEN_W,MainCanvas.SCREEN_H);
		}
      }
    }
}
    
}
