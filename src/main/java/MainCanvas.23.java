import com.nokia.mid.ui.FullCanvas;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Full-screen canvas that draws the pause menu, bag and shop. All stock lives in items, split into
 * shop, body and bag ranges by the start indexes below. Every slot must hold an Item, because the
 * draw methods never check for null.
 */
public class MainCanvas extends FullCanvas implements Runnable, CommandListener {
	public static int counter = 0;
	public static int SCREEN_W =0;
	public static int SCREEN_H =0;
	public int[][] infItems;
	//物品仓库的内容
	public Item[] items = new Item[125];
	public int itemShopIndex,itemBodyIndex,itemBagIndex;//每一个的起始索引
	
	public int CursorCol = 0;
	public int cursorStartShowInBag = 0;
	
	public SP[] Sprites = new SP[28];
	private int proIndex=0;
	private int subMenuCursor = 0;

	//资源
	private Image[] img_subMenu = new Image[16];
	private Image[] img_itme = new Image[23];
	private Image img_hand,img_shadow;
	
	public void drawAlterMenu(Graphics g,String[] TXT_ALTERMENUINSTAND){
		if(counter==1)
			drawMenuPanl(g,5,5,(byte) 0);
		else
		if(counter>=2)
		{
			
			drawMenuPanl(g,6,5,(byte) 0);
			// Centres the list vertically at 20 px per entry, for example SCREEN_H 208 with 4
			// entries gives 104-40 = 64. Entries longer than 4 characters are split at index 4,
			// and the rest is drawn one row lower.
			int fristT = SCREEN_H/2-(TXT_ALTERMENUINSTAND.length*20)/2;
			for(int i=0;i<TXT_ALTERMENUINSTAND.length;i++)
			{
				if(subMenuCursor==i)
					g.setColor(0,255,0);
				else
					g.setColor(255,255,255);
				if(TXT_ALTERMENUINSTAND[i].length()>4)
				{
					g.drawString(TXT_ALTERMENUINSTAND[i].substring(0,4), SCREEN_W/2, fristT+i*20, Graphics.HCENTER | Graphics.TOP);
					g.drawString(TXT_ALTERMENUINSTAND[i].substring(4,TXT_ALTERMENUINSTAND[i].length()), SCREEN_W/2, fristT+i*20+20, Graphics.HCENTER | Graphics.TOP);
				}
				else
					g.drawString(TXT_ALTERMENUINSTAND[i], SCREEN_W/2, fristT+i*20, Graphics.HCENTER | Graphics.TOP);
				
			}
			
		}
		// Wrapping to 5 rather than 0 keeps counter past the opening steps, where the panel grows.
		// The full menu stays drawn and the counter%3 hand jitter keeps cycling.
		if(counter>10)
			counter = 5;
	}
	
	//背包
	public void drawBagPro(Graphics g){
		// top 119 is the same as bagtop in drawBagBuy, so the bag grid sits in the same place on
		// both screens.
		int left = 28,top = 25+94,gridw = 28,gridh = 25;
		//装备槽
		g.drawImage(img_shadow, SCREEN_W/2, 10, Graphics.HCENTER | Graphics.TOP);
		g.drawImage(img_subMenu[5], SCREEN_W/2, 32, Graphics.HCENTER | Graphics.TOP);
		drawItemInGird(g,items[itemBodyIndex+0], SCREEN_W/2-gridw/2, 32);
		
		g.drawImage(img_subMenu[5], left, 50, Graphics.LEFT | Graphics.TOP);
		drawItemInGird(g,items[itemBodyIndex+1],left, 50);
		
		g.drawImage(img_subMenu[5], SCREEN_W-left-gridw, 50, Graphics.LEFT | Graphics.TOP);
		drawItemInGird(g,items[itemBodyIndex+2], SCREEN_W-left-gridw, 50);
		
		g.drawImage(img_subMenu[5], SCREEN_W/2, 86, Graphics.HCENTER | Graphics.TOP);
		drawItemInGird(g,items[itemBodyIndex+3], SCREEN_W/2-gridw/2, 86);
		
		// A negative subMenuCursor means the cursor is on the four body slots. CursorCol 0..3 then
		// picks the slot in the order they are drawn above.
		if(subMenuCursor<0)
		{
			if(CursorCol==0)
				g.drawImage(img_hand, SCREEN_W/2+ (counter%3==0?2:0)-10, 32+ (counter%3==0?2:0)+10, Graphics.HCENTER | Graphics.TOP);
			else if(CursorCol==1)
				g.drawImage(img_hand, left+ (counter%3==0?2:0)-10, 50+ (counter%3==0?2:0)+10, Graphics.LEFT | Graphics.TOP);
			else if(CursorCol==2)
				g.drawImage(img_hand, SCREEN_W-left-gridw+ (counter%3==0?2:0)-10, 50+ (counter%3==0?2:0)+10, Graphics.LEFT | Graphics.TOP);
			else if(CursorCol==3)
				g.drawImage(img_hand, SCREEN_W/2+ (counter%3==0?2:0)-10, 86+ (counter%3==0?2:0)+10, Graphics.HCENTER | Graphics.TOP);
		}
		//物品槽
		for(int i=0;i<12;i++)
		{
			g.drawImage(img_subMenu[5], left+(gridw+2)*(i%4), top+(gridh+2)*(i/4), Graphics.LEFT | Graphics.TOP);
			// cursorStartShowInBag is used as zero or negative and scrolls by whole rows of 4. For
			// example, -2 starts the visible grid at itemBagIndex+8.
			drawItemInGird(g,items[i+itemBagIndex+(-cursorStartShowInBag)*4],(left+(gridw+2)*(i%4)), top+(gridh+2)*(i/4));
		}
		if(subMenuCursor>=0)
		{
			int x= left+(CursorCol)*(gridw+2)+ (counter%3==0?2:0)-10;
			// subMenuCursor is the absolute bag row, so adding the scroll offset gives the visible
			// row. For example, row 3 with offset -2 draws on screen row 1.
			int y = top+(subMenuCursor+cursorStartShowInBag)*(gridh+2)+ (counter%3==0?2:0)+10;
			g.drawImage(img_hand,x,y,Graphics.LEFT | Graphics.TOP);
		}
		g.setColor(136,88,16);
		// Scroll thumb, 16 px per bag row, inside the 5x79 track drawn next. It stays at the top
		// while the cursor is outside the bag.
		g.fillRect(151, top+(subMenuCursor<0?0:subMenuCursor)*16, 4, 16);
		g.setColor(255,255,255);
		g.drawRect(150, top, 5, 79);
		drawInfItem(g,2,subMenuCursor,CursorCol);
		
		g.drawImage(img_itme[6],(SCREEN_W/2)-40,SCREEN_H-20,Graphics.LEFT | Graphics.TOP);
		
		// Money colour: 10000 and above is yellow, below 100 is red, otherwise white.
		if(Sprites[proIndex].obj_money>=1000*10)
			g.setColor(255,255,0);
		else if(Sprites[proIndex].obj_money<100)
			g.setColor(255,0,0);
		else
			g.setColor(255,255,255);
		g.drawString(String.valueOf(Sprites[proIndex].obj_money), (SCREEN_W/2)-15,SCREEN_H-20, Graphics.LEFT | Graphics.TOP);
	}
	
	public void drawItemInGird(Graphics g,Item item,int itemX,int itemY)
	{
		// whereIn -1 marks an empty slot, and nothing is drawn for it.
		if(item.whereIn!=-1)
		{
			// infItems rows are indexed by type-1, so type is 1-based. Column 0 picks the icon
			// family. For these families a count of -1 hides the number, 10 or more is green, and
			// less is red.
			if(infItems[item.type-1][0]==1)
			{
				g.drawImage(img_itme[0],itemX+5, itemY+5,Graphics.LEFT | Graphics.TOP);
				if(item.count!=-1)
				{
					if(item.count>=10)
						g.setColor(0, 255, 0);
					else
						g.setColor(255, 0, 0);
					g.drawString(String.valueOf(item.count), itemX+13,itemY+10,Graphics.LEFT | Graphics.TOP);
				}
				
			}
			else
			if(infItems[item.type-1][0]==2)
			{
				g.drawImage(img_itme[1],itemX+5, itemY+5,Graphics.LEFT | Graphics.TOP);
				if(item.count!=-1)
				{
					if(item.count>=10)
						g.setColor(0, 255, 0);
					else
						g.setColor(255, 0, 0);
					g.drawString(String.valueOf(item.count), itemX+13,itemY+10,Graphics.LEFT | Graphics.TOP);
				}
				
			}
			else
			if(infItems[item.type-1][0]==8)
			{
				g.drawImage(img_itme[7],itemX+5, itemY+5,Graphics.LEFT | Graphics.TOP);
				if(item.count!=-1)
				{
					if(item.count>=10)
						g.setColor(0, 255, 0);
					else
						g.setColor(255, 0, 0);
					g.drawString(String.valueOf(item.count), itemX+13,itemY+10,Graphics.LEFT | Graphics.TOP);
				}
				
			}
			else
			if(infItems[item.type-1][0]==9)
			{
				g.drawImage(img_itme[8],itemX+5, itemY+5,Graphics.LEFT | Graphics.TOP);
				if(item.count!=-1)
				{
					if(item.count>=10)
						g.setColor(0, 255, 0);
					else
						g.setColor(255, 0, 0);
					g.drawString(String.valueOf(item.count), itemX+13,itemY+10,Graphics.LEFT | Graphics.TOP);
				}
				
			}
			else
			if(infItems[item.type-1][0]==10)
			{
				g.drawImage(img_itme[9],itemX+5, itemY+5,Graphics.LEFT | Graphics.TOP);
				if(item.count!=-1)
				{
					if(item.count>=10)
						g.setColor(0, 255, 0);
					else
						g.setColor(255, 0, 0);
					g.drawString(String.valueOf(item.count), itemX+13,itemY+10,Graphics.LEFT | Graphics.TOP);
				}
				
			}
			else
			if(infItems[item.type-1][0]==11)
			{
				g.drawImage(img_itme[10],itemX+5, itemY+5,Graphics.LEFT | Graphics.TOP);
				if(item.count!=-1)
				{
					if(item.count>=10)
						g.setColor(0, 255, 0);
					else
						g.setColor(255, 0, 0);
					g.drawString(String.valueOf(item.count), itemX+13,itemY+10,Graphics.LEFT | Graphics.TOP);
				}
				
			}
			else
			if(infItems[item.type-1][0]==4)
			{
				// For families 4 to 7, column 1 picks the icon variant. A value with no branch
				// draws nothing.
				if(infItems[item.type-1][1]==2)
					g.drawImage(img_itme[2], itemX,itemY+5,Graphics.LEFT | Graphics.TOP);
				else
				if(infItems[item.type-1][1]==3)
					g.drawImage(img_itme[2], itemX,itemY+2,Graphics.LEFT | Graphics.TOP);		
				else
				if(infItems[item.type-1][1]==4)
					g.drawImage(img_itme[11], itemX,itemY+2,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==5)
					g.drawImage(img_itme[12], itemX,itemY+2,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==6)
					g.drawImage(img_itme[13], itemX,itemY+2,Graphics.LEFT | Graphics.TOP);		
				else
				if(infItems[item.type-1][1]==1)
					g.drawImage(img_itme[13], itemX,itemY+2,Graphics.LEFT | Graphics.TOP);			
			}
			else
			if(infItems[item.type-1][0]==5)
			{
				if(infItems[item.type-1][1]==2)
					g.drawImage(img_itme[3], itemX+5, itemY+5,Graphics.LEFT | Graphics.TOP);
				else
				if(infItems[item.type-1][1]==3)
					g.drawImage(img_itme[3], itemX+5, itemY+2,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==4)
					g.drawImage(img_itme[14], itemX+5, itemY+2,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==5)
					g.drawImage(img_itme[15], itemX+5, itemY+2,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==6)
					g.drawImage(img_itme[16], itemX+5, itemY+2,Graphics.LEFT | Graphics.TOP);	
			}
			else
			if(infItems[item.type-1][0]==6)
			{
				if(infItems[item.type-1][1]==2)
					g.drawImage(img_itme[4], itemX+5, itemY+5,Graphics.LEFT | Graphics.TOP);
				else
				if(infItems[item.type-1][1]==3)
					g.drawImage(img_itme[4], itemX+5, itemY+2,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==4)
					g.drawImage(img_itme[17], itemX+5, itemY+2,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==5)
					g.drawImage(img_itme[18], itemX+5, itemY+2,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==6)
					g.drawImage(img_itme[19], itemX+5, itemY+2,Graphics.LEFT | Graphics.TOP);	
			}
			else
			if(infItems[item.type-1][0]==7)
			{
				if(infItems[item.type-1][1]==2)
					g.drawImage(img_itme[5], itemX+7, itemY+8,Graphics.LEFT | Graphics.TOP);
				else
				if(infItems[item.type-1][1]==3)
					g.drawImage(img_itme[5], itemX+7, itemY+4,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==4)
					g.drawImage(img_itme[20], itemX+7, itemY+4,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==5)
					g.drawImage(img_itme[21], itemX+7, itemY+4,Graphics.LEFT | Graphics.TOP);	
				else
				if(infItems[item.type-1][1]==6)
					g.drawImage(img_itme[22], itemX+7, itemY+4,Graphics.LEFT | Graphics.TOP);	
			}
		}
	}

	/**
	 * where 1 is the shop screen and 2 the bag screen. Any other value falls back to items[0].
	 */
	public void drawInfItem(Graphics g,int where,int CursorRow,int CursorCol){
		int index=0;
		if(where==1)//当前看的物品信息是在商店的
		{
			// Shop rows are addressed by CursorRow -3..-1. For example, -1 with column 2 gives
			// itemShopIndex+10.
			if(CursorRow<0)
				index=itemShopIndex+(3+CursorRow)*4+CursorCol;
			else
				index=itemBagIndex+CursorRow*4+CursorCol;
		}else
		if(where==2)//当前看的物品信息是在背包的
		{
			if(CursorRow<0)
				index=itemBodyIndex+CursorCol;
			else
				index=itemBagIndex+CursorRow*4+CursorCol;
		}
		if(items[index].whereIn!=-1)
		{
			int infCount = 0;
			for(int i=0;i<40;i++)
			{
				// Fills a 4x10 backdrop of 26x23 tiles. It goes on the right (x 88) when the
				// cursor is in the left two columns, otherwise on the left, so it never covers the
				// cursor. Text is centred at 132 or 44 to match.
				g.drawImage(img_subMenu[6], (CursorCol<2?88:-16)+(i%4)*26, 0+(i/4)*23, Graphics.LEFT | Graphics.TOP);
			}
			
			// Column 1 sets the name colour: 2 or less is white, 3 to 5 is blue, 6 is yellow.
			// Other values keep the previous colour.
			if(infItems[items[index].type-1][1]<=2)
				g.setColor(255,255,255);
			else 
				if(infItems[items[index].type-1][1]<6)
					g.setColor(0,0,255);
				else
					if(infItems[items[index].type-1][1]==6)
						g.setColor(255,255,0);
			g.drawString(TXT_NAMEITEMS[items[index].type-1], CursorCol<2?132:44, 20+(infCount++)*20, Graphics.HCENTER | Graphics.TOP);
			
			int price = 0;
			// Shop items show the full price from column 11. Anything else shows the sell price, a
			// quarter with integer division, for example 150 gives 37.
			if(items[index].whereIn==1)//商店里面买
				price = infItems[items[index].type-1][11];
			else
				price = infItems[items[index].type-1][11]/4;//出售
			g.drawString(String.valueOf(price), CursorCol<2?132:44, 20+(infCount++)*20, Graphics.HCENTER | Graphics.TOP);
			
			// Walks columns 2 up to the second-to-last, which leaves out the price column. Zero
			// stats are skipped so lines stay packed. Row 0's length is taken for every row.
			for(int i=2;i<infItems[0].length-1;i++){
				if(infItems[items[index].type-1][i]!=0)
				{
					{
					String tmpTXT="";
					// Columns map to TXT_INFITEMS labels out of order, so change both sides
					// together.
					if(i==2)
						tmpTXT = TXT_INFITEMS[0]+"+"+infItems[items[index].type-1][i];
					else
					if(i==3)
						tmpTXT = TXT_INFITEMS[1]+"+"+infItems[items[index].type-1][i];
					else
					if(i==4)
						tmpTXT = TXT_INFITEMS[3]+"+"+infItems[items[index].type-1][i];
					else
					if(i==5)
						tmpTXT = TXT_INFITEMS[9]+"+"+infItems[items[index].type-1][i];
					else
					if(i==6)
						tmpTXT = TXT_INFITEMS[8]+"+"+infItems[items[index].type-1][i];
					else
					if(i==7)
						tmpTXT = TXT_INFITEMS[4]+"+"+infItems[items[index].type-1][i];
					else
					if(i==8)
						tmpTXT = TXT_INFITEMS[6]+"+"+infItems[items[index].type-1][i];
					else
					if(i==9)
						tmpTXT = TXT_INFITEMS[5]+"+"+infItems[items[index].type-1][i];
					else
					if(i==10)
						tmpTXT = TXT_INFITEMS[7]+"+"+infItems[items[index].type-1][i];
					
					// A black copy 1 px down-right gives the green text a shadow.
					g.setColor(0);
					g.drawString(tmpTXT, (CursorCol<2?132:44)+1, 20+infCount*20+1, Graphics.HCENTER | Graphics.TOP);
					g.setColor(0, 255, 0);
					g.drawString(tmpTXT, CursorCol<2?132:44, 20+(infCount++)*20, Graphics.HCENTER | Graphics.TOP);
					}
				}
				
			}
		}
		
	}

	//商店
	public void drawBagBuy(Graphics g){
		int shopleft = 28,shoptop = 25,bagleft = 28,bagtop = 119;
		int gridw = 28,gridh = 25;
		for(int i=0;i<12;i++)
		{
			g.drawImage(img_subMenu[5], shopleft+(gridw+2)*(i%4), shoptop+(gridh+2)*(i/4), Graphics.LEFT | Graphics.TOP);
			// The shop always shows the same 12 items from itemShopIndex, with no scrolling.
			drawItemInGird(g,items[i+itemShopIndex],shopleft+(gridw+2)*(i%4), shoptop+(gridh+2)*(i/4));
		}
		// A negative subMenuCursor puts the hand on the shop grid instead of the bag.
		if(subMenuCursor<0)
		{
			int x = shopleft+(CursorCol)*(gridw+2)+ (counter%3==0?2:0)-10;
			int y = shoptop+(3+subMenuCursor+cursorStartShowInBag)*(gridh+2)+ (counter%3==0?2:0)+10;
			g.drawImage(img_hand,x,y,Graphics.LEFT | Graphics.TOP);
		}


		for(int i=0;i<12;i++)
		{
			g.drawImage(img_subMenu[5], bagleft+(gridw+2)*(i%4), bagtop+(gridh+2)*(i/4), Graphics.LEFT | Graphics.TOP);
			drawItemInGird(g,items[i+itemBagIndex+(-cursorStartShowInBag)*4],(bagleft+(gridw+2)*(i%4)), bagtop+(gridh+2)*(i/4));
		}
		if(subMenuCursor>=0)
		{
			int x= bagleft+(CursorCol)*(gridw+2)+ (counter%3==0?2:0)-10;
			int y = bagtop+(subMenuCursor+cursorStartShowInBag)*(gridh+2)+ (counter%3==0?2:0)+10;
			g.drawImage(img_hand,x,y,Graphics.LEFT | Graphics.TOP);
		}
		g.setColor(136,88,16);
		g.fillRect(151, bagtop+(subMenuCursor<0?0:subMenuCursor)*16, 4, 16);
		g.setColor(255,255,255);
		g.drawRect(150, bagtop, 5, 79);

		//画出物品信息
		drawInfItem(g,1,subMenuCursor,CursorCol);

		g.drawImage(img_itme[6],(SCREEN_W/2)-40,SCREEN_H-20,Graphics.LEFT | Graphics.TOP);
		if(Sprites[proIndex].obj_money>=1000*10)
			g.setColor(255,255,0);
		else if(Sprites[proIndex].obj_money<100)
			g.setColor(255,0,0);
		else
			g.setColor(255,255,255);
		g.drawString(String.valueOf(Sprites[proIndex].obj_money), (SCREEN_W/2)-15,SCREEN_H-20, Graphics.LEFT | Graphics.TOP);
	}

	/**
	 * Tiles use the raw Row and Col, but the frame uses col of at least 2 and row of at least 1. A
	 * one-row panel draws its tiles twice, 8 px apart, to fill 16 px height.
	 */
	public void drawMenuPanl(Graphics g,int Row,int Col,int panlx,int panly,byte style){
		int col = Col;
		int row = Row;
		if(col<2)
			col=2;
		if(row<=1)
			row=1;
		for(int j=0;j<Row*Col;j++)
		{
			if(row==1)
			{
				g.drawImage(img_subMenu[4], panlx+16*j, panly, Graphics.LEFT | Graphics.TOP);
				g.drawImage(img_subMenu[4], panlx+16*j, panly+8, Graphics.LEFT | Graphics.TOP);
			}
			else
				g.drawImage(img_subMenu[4], panlx+16*(j%Col), panly+16*(j/Col), Graphics.LEFT | Graphics.TOP);
		}
		t_drawKuang(g,panlx,panly,col*16, row*16);
		// style 1 adds the bottom-left corner image, 2 the bottom-right one, and 3 both.
		if(style==1)
			g.drawImage(img_subMenu[8], panlx, panly+(Row-1)*16, Graphics.LEFT | Graphics.TOP);
		else if(style==2)
			g.drawImage(img_subMenu[9], panlx+(Col-1)*16, panly+(Row-1)*16, Graphics.LEFT | Graphics.TOP);
		else if(style==3){
			g.drawImage(img_subMenu[8], panlx, panly+(Row-1)*16, Graphics.LEFT | Graphics.TOP);
			g.drawImage(img_subMenu[9], panlx+(Col-1)*16, panly+(Row-1)*16, Graphics.LEFT | Graphics.TOP);
		}
	}
	public void drawMenuPanl(Graphics g,int Row,int Col,byte style){
		
		int col = Col;
		int row = Row;
		if(col<4)
			col=4;
		if(row<=1)
			row=1;
		// Centres on the clamped size, for example SCREEN_W 176 with col 5 gives x 48. With Col
		// under 4 the tiles cover less than the frame.
		int panlx=SCREEN_W/2-col*16/2,panly=SCREEN_H/2-row*16/2;
		for(int j=0;j<Row*Col;j++)
		{
			g.drawImage(img_subMenu[4], panlx+16*(j%Col), panly+16*(j/Col), Graphics.LEFT | Graphics.TOP);
		}
		t_drawKuang(g,panlx,panly,col*16, row*16);
		if(style==1)
			g.drawImage(img_subMenu[8], panlx, panly+(Row-1)*16, Graphics.LEFT | Graphics.TOP);
		else if(style==2)
			g.drawImage(img_subMenu[9], panlx+(Col-1)*16, panly+(Row-1)*16, Graphics.LEFT | Graphics.TOP);
		else if(style==3){
			g.drawImage(img_subMenu[8], panlx, panly+(Row-1)*16, Graphics.LEFT | Graphics.TOP);
			g.drawImage(img_subMenu[9], panlx+(Col-1)*16, panly+(Row-1)*16, Graphics.LEFT | Graphics.TOP);
		}

	}
	
	private boolean hasSound = false;
	public void drawSubMenu(Graphics g)
	{
		
		// Counter values 1 to 4 grow the panel step by step. From 5 on, the full 8x5 panel and its
		// five entries are drawn.
		if(counter==1)
			drawMenuPanl(g,2,4,(byte) 0);
		else if(counter==2)
			drawMenuPanl(g,2,5,(byte) 0);
		else if(counter==3)
			drawMenuPanl(g,3,5,(byte) 0);
		else if(counter==4)
		{
			drawMenuPanl(g,8,5,(byte) 0);
			
		}
		else
		if(counter>=5)
		{
			drawMenuPanl(g,8,5,(byte) 0);
			if(subMenuCursor==0)
				g.setColor(0,255,0);
			else
				g.setColor(255,255,255);
			// The five entries sit 20 px apart, from SCREEN_H/2-50 to SCREEN_H/2+30. subMenuCursor
			// 0..4 highlights one of them.
			g.drawString(TXT_SubMenu[0], SCREEN_W/2, SCREEN_H/2-40-10, Graphics.HCENTER | Graphics.TOP);
			if(subMenuCursor==1)
				g.setColor(0,255,0);
			else
				g.setColor(255,255,255);
			// Entry 1 shows TXT_SubMenu[2] when hasSound is set, else TXT_SubMenu[1].
			if(hasSound)
				g.drawString(TXT_SubMenu[2], SCREEN_W/2, SCREEN_H/2-20-10, Graphics.HCENTER | Graphics.TOP);
				else
				g.drawString(TXT_SubMenu[1], SCREEN_W/2, SCREEN_H/2-20-10, Graphics.HCENTER | Graphics.TOP);					
			if(subMenuCursor==2)
				g.setColor(0,255,0);
			else
				g.setColor(255,255,255);
			g.drawString(TXT_SubMenu[3], SCREEN_W/2, SCREEN_H/2-0-10, Graphics.HCENTER | Graphics.TOP);
			if(subMenuCursor==3)
				g.setColor(0,255,0);
			else
				g.setColor(255,255,255);
			g.drawString(TXT_SubMenu[4], SCREEN_W/2, SCREEN_H/2+20-10, Graphics.HCENTER | Graphics.TOP);
			if(subMenuCursor==4)
				g.setColor(0,255,0);
			else
				g.setColor(255,255,255);
			g.drawString(TXT_SubMenu[5], SCREEN_W/2, SCREEN_H/2+40-10, Graphics.HCENTER | Graphics.TOP);
			
		}
		if(counter>10)
			counter = 5;
	}

}
