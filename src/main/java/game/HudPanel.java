/*
 * Builds the game's control strip: a column of three switch buttons on the left, a row of eight
 * resource labels across the top, and a card area beneath them that swaps between a tile shop, a
 * structure shop and a citizen card. Every shop and citizen button forwards its click to a Backend
 * method, passing a tile group or structure name where one is needed. The panel reads
 * Backend.townLevel and the Info object taken from backend.info at construction, and it refreshes
 * label texts, structure costs and the City Hall button whenever it paints. Card switching goes
 * through the shared cardLayout and shopCard fields, either from the switch buttons' clicks or
 * from keyPressed on keys 1 to 3.
 */
package game;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class HudPanel extends JPanel implements KeyListener {

	/**
	 * Layout of shopCard. The switch buttons and keyPressed call show on it with the names
	 * "tileShopP", "structureShopP" and "citizenPanel", and these must match the names used when
	 * the cards are added.
	 */
	public CardLayout cardLayout;
	/**
	 * Container for the three cards. It is created first in the constructor because both the
	 * GridBag placement and the click listeners below refer to it.
	 */
	JPanel shopCard;
	
	
	
	
	/**
	 * Resource readouts in the top row. Their icons are fixed at construction, and their texts are
	 * rewritten from info on every paint.
	 */
	JLabel earthElementL,
	waterElementL,
	windElementL,
	fireElementL,
	citizenResourceL,
	stoneMaterialL,
	woodMaterialL,
	foodMaterialL;
	
	/**
	 * These buttons are kept as fields, unlike the tile and citizen buttons, because
	 * paintComponent changes their enabled state and text after construction.
	 */
	JButton buyHouseButton,
	buyBoathouseButton,
	buyExplorerGuildButton,
	buyStorehouseButton,
	buyBlacksmithButton,
	
	upgradeCityHallButton
	
	;
	
	/**
	 * Source of townLevel, and the target of every purchase and citizen action issued by this
	 * panel.
	 */
	private Backend backend;
	/**
	 * Holds the reference read from backend.info once in the constructor. If Backend later assigns
	 * a different object to that field, this panel keeps reading the old one.
	 */
	private Info info;
	
	/**
	 * Create the panel.
	 */
	public HudPanel(Backend backend) {
		this.shopCard = new JPanel();
		setBackground(new Color(176, 224, 230));

		this.backend = backend;
		this.info = backend.info;
		
		// The preferred width is 0.7 * 2400 = 1680 pixels, close to the 210 + 8 * 183 = 1674 given
		// by the column widths below. The height of 333 matches the citizen card's single row
		// height.
		this.setPreferredSize(new Dimension((int)(0.7*2400), 333));
		// The grid has nine columns. Column 0 holds the switch buttons, and columns 1 to 8 hold
		// the eight resource labels with the card area below them.
		GridBagLayout gbl_panel = new GridBagLayout();
		gbl_panel.columnWidths = new int[] {210, 183, 183, 183, 183, 183, 183, 183, 183};
		gbl_panel.rowHeights = new int[] {33, 33, 33, 33, 33, 33, 33, 33, 0};
		gbl_panel.columnWeights = new double[]{1, 1, 1, 0.0, 1, 1, 1, 1, 1};
		gbl_panel.rowWeights = new double[]{1, 1, 1, 1, 1, 1, 1, 1, 1, 1};
		this.setLayout(gbl_panel);
		
		
		// Clicking shows the tile shop card. Together with the Structure and Citizen Management
		// buttons, this button fills column 0 over rows 0 to 2, 3 to 5 and 6 to 9.
		JButton switchShopTileButton = new JButton("Tile");
		switchShopTileButton.setBackground(new Color(192, 192, 192));
		switchShopTileButton.setFont(new Font("Bell MT", Font.PLAIN, 30));
		switchShopTileButton.setToolTipText("Hotkey: 1");
		switchShopTileButton.addMouseListener(new BetterMouseListener() {
			@Override
			public void mouseClicked(MouseEvent event) {
				cardLayout.show(shopCard, "tileShopP");
			}
		});
		GridBagConstraints gbc_switchShopTileButton = new GridBagConstraints();
		gbc_switchShopTileButton.insets = new Insets(0, 0, 0, 0);
		gbc_switchShopTileButton.gridheight = 3;
		gbc_switchShopTileButton.fill = GridBagConstraints.BOTH;
		gbc_switchShopTileButton.gridx = 0;
		gbc_switchShopTileButton.gridy = 0;
		this.add(switchShopTileButton, gbc_switchShopTileButton);
		
		// Each resource label spans two rows starting at row 0, so the card area placed at row 2
		// begins directly beneath them. Columns 1 to 4 hold earth, wind, water and fire, in that
		// order.
		this.earthElementL = new JLabel();
		// Icons are looked up by key through Library.getImage, once, at construction.
		earthElementL.setIcon(new ImageIcon(Library.getImage("EarthElement")));
		GridBagConstraints gbc_earthElementL = new GridBagConstraints();
		gbc_earthElementL.gridheight = 2;
		gbc_earthElementL.insets = new Insets(0, 0, 0, 0);
		gbc_earthElementL.gridx = 1;
		gbc_earthElementL.gridy = 0;
		this.add(earthElementL, gbc_earthElementL);
		
		this.windElementL = new JLabel();
		windElementL.setIcon(new ImageIcon(Library.getImage("WindElement")));
		GridBagConstraints gbc_windElementL = new GridBagConstraints();
		gbc_windElementL.gridheight = 2;
		gbc_windElementL.insets = new Insets(0, 0, 0, 0);
		gbc_windElementL.gridx = 2;
		gbc_windElementL.gridy = 0;
		this.add(windElementL, gbc_windElementL);
		
		this.waterElementL = new JLabel();
		waterElementL.setIcon(new ImageIcon(Library.getImage("WaterElement")));
		GridBagConstraints gbc_waterElementL = new GridBagConstraints();
		gbc_waterElementL.gridheight = 2;
		gbc_waterElementL.insets = new Insets(0, 0, 0, 0);
		gbc_waterElementL.gridx = 3;
		gbc_waterElementL.gridy = 0;
		this.add(waterElementL, gbc_waterElementL);
		
		this.fireElementL = new JLabel();
		fireElementL.setIcon(new ImageIcon(Library.getImage("FireElement")));
		GridBagConstraints gbc_fireElementL = new GridBagConstraints();
		gbc_fireElementL.gridheight = 2;
		gbc_fireElementL.insets = new Insets(0, 0, 0, 0);
		gbc_fireElementL.gridx = 4;
		gbc_fireElementL.gridy = 0;
		this.add(fireElementL, gbc_fireElementL);
		
		this.citizenResourceL = new JLabel();
		citizenResourceL.setIcon(new ImageIcon(Library.getImage("Citizen")));
		GridBagConstraints gbc_citizenResourceL = new GridBagConstraints();
		gbc_citizenResourceL.gridheight = 2;
		gbc_citizenResourceL.insets = new Insets(0, 0, 0, 0);
		gbc_citizenResourceL.gridx = 5;
		gbc_citizenResourceL.gridy = 0;
		this.add(citizenResourceL, gbc_citizenResourceL);
		
		this.stoneMaterialL = new JLabel();
		stoneMaterialL.setIcon(new ImageIcon(Library.getImage("Rock")));
		GridBagConstraints gbc_stoneMaterialL = new GridBagConstraints();
		gbc_stoneMaterialL.gridheight = 2;
		gbc_stoneMaterialL.insets = new Insets(0, 0, 0, 0);
		gbc_stoneMaterialL.gridx = 6;
		gbc_stoneMaterialL.gridy = 0;
		this.add(stoneMaterialL, gbc_stoneMaterialL);
		
		this.woodMaterialL = new JLabel();
		woodMaterialL.setIcon(new ImageIcon(Library.getImage("Wood")));
		GridBagConstraints gbc_woodMaterialL = new GridBagConstraints();
		gbc_woodMaterialL.gridheight = 2;
		gbc_woodMaterialL.insets = new Insets(0, 0, 0, 0);
		gbc_woodMaterialL.gridx = 7;
		gbc_woodMaterialL.gridy = 0;
		this.add(woodMaterialL, gbc_woodMaterialL);
		
		this.foodMaterialL = new JLabel();
		foodMaterialL.setIcon(new ImageIcon(Library.getImage("Food")));
		GridBagConstraints gbc_foodMaterialL = new GridBagConstraints();
		gbc_foodMaterialL.gridheight = 2;
		gbc_foodMaterialL.insets = new Insets(0, 0, 0, 0);
		gbc_foodMaterialL.gridx = 8;
		gbc_foodMaterialL.gridy = 0;
		this.add(foodMaterialL, gbc_foodMaterialL);
		
		
		// The card area spans columns 1 to 8 and rows 2 to 9, filling the space under the labels
		// and beside the switch buttons.
		GridBagConstraints gbc_shopCard = new GridBagConstraints();
		gbc_shopCard.gridheight = 8;
		gbc_shopCard.gridwidth = 8;
		gbc_shopCard.fill = GridBagConstraints.BOTH;
		gbc_shopCard.gridx = 1;
		gbc_shopCard.gridy = 2;
		this.add(shopCard, gbc_shopCard);
		
		//Card Layout
		this.cardLayout = new CardLayout(0, 0);
		// The layout must be set before the cards are added, because CardLayout records a card's
		// name only if it is already the container's layout when that card is added. The first
		// card added, tileShopP, is the one shown at start.
		this.shopCard.setLayout(cardLayout);
		
		JPanel tileShopP = new JPanel();
		shopCard.add(tileShopP, "tileShopP");
		GridBagLayout gbl_tileShopP = new GridBagLayout();
		// Four equal-weight columns, one for each tile button.
		gbl_tileShopP.columnWidths = new int[] {367, 367, 367, 367, 0};
		gbl_tileShopP.rowHeights = new int[]{23, 0};
		gbl_tileShopP.columnWeights = new double[]{1.0, 1.0, 1.0, 1.0, Double.MIN_VALUE};
		gbl_tileShopP.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		tileShopP.setLayout(gbl_tileShopP);
		
		// Each tile button sends its group name to addTileFromGroupHere: Rock, Grass, Wet or Hot.
		// The cost line in the label is fixed text.
		JButton buyRockButton = new JButton("<html>Buy Rock Tile<br/>Costs at most 20 of each element</html>");
		buyRockButton.setBackground(new Color(220, 220, 220));
		buyRockButton.setToolTipText("Hotkey: q");
		GridBagConstraints gbc_buyRockButton = new GridBagConstraints();
		gbc_buyRockButton.fill = GridBagConstraints.BOTH;
		gbc_buyRockButton.insets = new Insets(0, 0, 0, 0);
		gbc_buyRockButton.gridx = 0;
		gbc_buyRockButton.gridy = 0;
		tileShopP.add(buyRockButton, gbc_buyRockButton);
		buyRockButton.addMouseListener(new BetterMouseListener() {
			@Override
			public void mouseClicked(MouseEvent event) {
				backend.addTileFromGroupHere("Rock");
			}
		});

		JButton buyGrassButton = new JButton("<html>Buy Grass Tile<br/>Costs at most 20 of each element</html>");
		buyGrassButton.setBackground(new Color(152, 251, 152));
		buyGrassButton.setToolTipText("Hotkey: w");
		GridBagConstraints gbc_buyGrassButton = new GridBagConstraints();
		gbc_buyGrassButton.fill = GridBagConstraints.BOTH;
		gbc_buyGrassButton.insets = new Insets(0, 0, 0, 0);
		gbc_buyGrassButton.gridx = 1;
		gbc_buyGrassButton.gridy = 0;
		tileShopP.add(buyGrassButton, gbc_buyGrassButton);
		buyGrassButton.addMouseListener(new BetterMouseListener() {
			@Override
			public void mouseClicked(MouseEvent event) {
				backend.addTileFromGroupHere("Grass");
			}
		});
	
		
		JButton buyWetButton = new JButton("<html>Buy Wet Tile<br/>Costs at most 20 of each element</html>");
		buyWetButton.setBackground(new Color(135, 206, 235));
		buyWetButton.setToolTipText("Hotkey: e");
		GridBagConstraints gbc_buyWetButton = new GridBagConstraints();
		gbc_buyWetButton.fill = GridBagConstraints.BOTH;
		gbc_buyWetButton.insets = new Insets(0, 0, 0, 0);
		gbc_buyWetButton.gridx = 2;
		gbc_buyWetButton.gridy = 0;
		tileShopP.add(buyWetButton, gbc_buyWetButton);
		buyWetButton.addMouseListener(new BetterMouseListener() {
			@Override
			public void mouseClicked(MouseEvent event) {
				backend.addTileFromGroupHere("Wet");
			}
		});
	
		
		JButton buyHotButton = new JButton("<html>Buy Hot Tile<br/>Costs at most 20 of each element</html>");
		buyHotButton.setBackground(new Color(255, 127, 80));
		buyHotButton.setToolTipText("Hotkey: r");
		GridBagConstraints gbc_buyHotButton = new GridBagConstraints();
		gbc_buyHotButton.fill = GridBagConstraints.BOTH;
		gbc_buyHotButton.gridx = 3;
		gbc_buyHotButton.gridy = 0;
		tileShopP.add(buyHotButton, gbc_buyHotButton);
		buyHotButton.addMouseListener(new BetterMouseListener() {
			@Override
			public void mouseClicked(MouseEvent event) {
				backend.addTileFromGroupHere("Hot");
			}
		});
		
		
		
		

		
		// Second card. Its six equal columns hold the five structure buttons followed by the City
		// Hall button.
		JPanel structureShopP = new JPanel();
		shopCard.add(structureShopP, "structureShopP");
		GridBagLayout gbl_structureShopP = new GridBagLayout();
		gbl_structureShopP.columnWidths = new int[] {238, 238, 238, 238, 238, 238, 0};
		gbl_structureShopP.rowHeights = new int[]{0, 0};
		gbl_structureShopP.columnWeights = new double[]{1.0, 1.0, 1.0, 1.0, 1.0, 1.0, Double.MIN_VALUE};
		gbl_structureShopP.rowWeights = new double[]{1.0, Double.MIN_VALUE};
		structureShopP.setLayout(gbl_structureShopP);
		
		JButton switchShopStructureButton = new JButton("Structure");
		switchShopStructureButton.setBackground(new Color(192, 192, 192));
		// setSize is replaced the next time the layout sets bounds. The preferred size of 210 by
		// 166 still feeds GridBagLayout's sizing of column 0 and rows 3 to 5.
		switchShopStructureButton.setMaximumSize(new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE));
		switchShopStructureButton.setPreferredSize(new Dimension(210, 166));
		switchShopStructureButton.setSize(new Dimension(5000000, 4000000));
		switchShopStructureButton.setFont(new Font("Bell MT", Font.PLAIN, 30));
		switchShopStructureButton.setToolTipText("Hotkey: 2");
		switchShopStructureButton.addMouseListener(new BetterMouseListener() {
			@Override
			public void mouseClicked(MouseEvent event) {
				cardLayout.show(shopCard, "structureShopP");
			}
		});
		// Placed in rows 3 to 5 of column 0, directly below the Tile button.
		GridBagConstraints gbc_switchShopStructureButton = new GridBagConstraints();
		gbc_switchShopStructureButton.insets = new Insets(0, 0, 0, 0);
		gbc_switchShopStructureButton.gridheight = 3;
		gbc_switchShopStructureButton.fill = GridBagConstraints.BOTH;
		gbc_switchShopStructureButton.gridx = 0;
		gbc_switchShopStructureButton.gridy = 3;
		this.add(switchShopStructureButton, gbc_switchShopStructureButton);
		
		// Structure buttons start disabled with a placeholder cost. paintComponent enables them
		// and writes real costs once townLevel is at least 1. Nothing disables them again.
		this.buyHouseButton = new JButton("<html>House<br/>Costs: <br/>Buy City Hall First</html>");
		buyHouseButton.setEnabled(false);
		this.buyHouseButton.setFont(new Font("Tahoma", Font.BOLD, 10));
		this.buyHouseButton.setBackground(new Color(240, 230, 140));
		this.buyHouseButton.setIcon(new ImageIcon(Library.getImage("House")));
		buyHouseButton.setToolTipText("Hotkey: a");
		GridBagConstraints gbc_buyHouseButton = new GridBagConstraints();
		gbc_buyHouseButton.fill = GridBagConstraints.BOTH;
		gbc_buyHouseButton.insets = new Insets(0, 0, 0, 0);
		gbc_buyHouseButton.gridx = 0;
		gbc_buyHouseButton.gridy = 0;
		structureShopP.add(buyHouseButton, gbc_buyHouseButton);
		// The string passed to addStructureHere is the same key used for the button's image, as it
		// is for every structure button here.
		this.buyHouseButton.addMouseListener(new BetterMouseListener() {
			@Override
			public void mouseClicked(MouseEvent event) {
				backend.addStructureHere("House");
			}
		});
		
		
		this.buyStorehouseButton = new JButton("<html>Buy Storehouse<br/>Costs: <br/>Buy City Hall First</html>");
		this.buyStorehouseButton.setEnabled(false);
		this.buyStorehouseButton.setFont(new Font("Tahoma", Font.BOLD, 10));
		this.buyStorehouseButton.setBackground(new Color(205, 133, 63));
		this.buyStorehouseButton.setIcon(new ImageIcon(Library.getImage("Storehouse")));
		buyStorehouseButton.setToolTipText("Hotkey: s");
		GridBagConstraints gbc_buyStorehouseButton = new GridBagConstraints();
		gbc_buyStorehouseButton.fill = GridBagConstraints.BOTH;
		gbc_buyStorehouseButton.insets = new Insets(0, 0, 0, 0);
		gbc_buyStorehouseButton.gridx = 1;
		gbc_buyStorehouseButton.gridy = 0;
		structureShopP.add(buyStorehouseButton, gbc_buyStorehouseButton);
		this.buyStorehouseButton.addMouseListener(new BetterMouseListener() {
			@Override
			public void mouseClicked(MouseEvent event) {
				backend.addStructureHere("Storehouse");
			}
		});
		
		
		this.buyBlacksmithButton = new JButton("<html>Buy Blacksmith<br/>Costs: <br/>Buy City Hall First</html>");
		this.buyBlacksmithButton.setEnabled(false);
		this.buyBlacksmithButton.setFont(new Font("Tahoma", Font.BOLD, 10));
		this.buyBlacksmithButton.setBackground(new Color(128, 128, 128));
		this.buyBlacksmithButton.setIcon(new ImageIcon(Library.getImage("Blacksmith")));
		buyBlacksmithButton.setToolTipText("Hotkey: d");
		GridBagConstraints gbc_buyBlacksmithButton = new GridBagConstraints();
		gbc_buyBlacksmithButton.fill = GridBagConstraints.BOTH;
		gbc_buyBlacksmithButton.insets = new Insets(0, 0, 0, 0);
		gbc_buyBlacksmithButton.gridx = 2;
		gbc_buyBlacksmithButton.gridy = 0;
		structureShopP.add(buyBlacksmithButton, gbc_buyBlacksmithButton);
		this.buyBlacksmithButton.addMouseListener(new BetterMouseListener() {
			@Override
			public void mouseClicked(MouseEvent event) {
				backend.addStructureHere("Blacksmith");
			}
		});
		
		
		this.buyExplorerGuildButton = new JButton("<html>Buy Explorer Guild<br/>Costs: <br/>Buy City Hall First</html>");
		this.buyExplorerGuildButton.setEnabled(false);
		this.buyExplorerGuildButton.setFont(new Font("Tahoma", Font.BOLD, 10));
		this.buyExplorerGuildButton.setBackground(new Color(255, 228, 196));
		this.buyExplorerGuildButton.setIcon(new ImageIcon(Library.getImage("ExplorersGuild")));
		buyExplorerGuildButton.setToolTipText("Hotkey: f");
		GridBagConstraints gbc_buyExplorerGuildButton = new GridBagConstraints();
		gbc_buyExplorerGuildButton.fill = GridBagConstraints.BOTH;
		gbc_buyExplorerGuildButton.insets = new Insets(0, 0, 0, 0);
		gbc_buyExplorerGuildButton.gridx = 3;
		gbc_buyExplorerGuildButton.gridy = 0;
		structureShopP.add(buyExplorerGuildButton, gbc_buyExplorerGuildButton);
		this.buyExplorerGuildButton.addMouseListener(new BetterMouseListener() {
			@Override
			public void mouseClicked(MouseEvent event) {
				backend.addStructureHere("ExplorersGuild");
			}
		});
		
		this.buyBoathouseButton = new JButton("<html>Buy Boathouse<br/>Costs: <br/>Buy City Hall First</html>");
		this.buyBoathouseButton.setEnabled(false);
		this.buyBoathouseButton.setFont(new Font("Tahoma", Font.BOLD, 10));
		this.buyBoathouseButton.setBackground(new Color(0, 191, 255));
		this.buyBoathouseButton.setIcon(new ImageIcon(Library.getImage("Boathouse")));
		buyBoathouseButton.setToolTipText("Hotkey: g");
		GridBagConstraints gbc_buyBoathouseButton = new GridBagConstraints();
		gbc_buyBoathouseButton.fill = GridBagConstraints.BOTH;
		gbc_buyBoathouseButton.insets = new Insets(0, 0, 0, 0);
		gbc_buyBoathouseButton.gridx = 4;
		gbc_buyBoathouseButton.gridy = 0;
		structureShopP.add(buyBoathouseButton, gbc_buyBoathouseButton);
		this.buyBoathouseButton.addMouseListener(new BetterMouseListener() {
			@Override
			public void mouseClicked(MouseEvent event) {
				backend.addStructureHere("Boathouse");
			}
		});
		
		// Created without any text, so until the first paint it shows only its icon.
		// paintComponent then supplies the text according to townLevel.
		this.upgradeCityHallButton = new JButton();
		this.upgradeCityHallButton.setFont(new Font("Tahoma", Font.BOLD, 10));
		this.upgradeCityHallButton.setBackground(new Color(147, 112, 219));
		this.upgradeCityHallButton.setIcon(new ImageIcon(Library.getImage("CityHall")));
		upgradeCityHallButton.setToolTipText("Hotkey: h");
		GridBagConstraints gbc_upgradeCityHallButton = new GridBagConstraints();
		gbc_upgradeCityHallButton.fill = GridBagConstraints.BOTH;
		gbc_upgradeCityHallButton.gridx = 5;
		gbc_upgradeCityHallButton.gridy = 0;
		structureShopP.add(upgradeCityHallButton, gbc_upgradeCityHallButton);
		this.upgradeCityHallButton.addMouseListener(new BetterMouseListener() {
			@Override
			public void mouseClicked(MouseEvent event) {
				// At level 0 this button places the City Hall and, once it stands, produces a
				// citizen at Library.HUMANCOST. At any higher level it upgrades instead.
				if(backend.townLevel == 0){
					if(backend.addStructureHere("CityHall")){
						backend.produceHuman(Library.HUMANCOST);
					}
				}else{
					backend.upgradeTownHall();
				}

			}
		});
		
		
		
		//Card for actions with citizens
		JPanel citizenPanel = new JPanel();
		shopCard.add(citizenPanel, "citizenPanel");
		GridBagLayout gbl_citizenPanel = new GridBagLayout();
		gbl_citizenPanel.columnWidths = new int[] {560, 560, 560, 0};
		gbl_citizenPanel.rowHeights = new int[]{333, 0};
		gbl_citizenPanel.columnWeights = new double[]{1, 1, 1, Double.MIN_VALUE};
		gbl_citizenPanel.rowWeights = new double[]{1, Double.MIN_VALUE};
		citizenPanel.setLayout(gbl_citizenPanel);
		
		// Calls removeHumanHere and ignores any result. The add button next to it calls
		// addHumanHere in the same way.
		JButton removeCitizenButton = new JButton("Remove Citizen On Tile");
		removeCitizenButton.setBackground(new Color(220, 20, 60));
		removeCitizenButton.setFont(new Font("Bell MT", Font.PLAIN, 30));
		removeCitizenButton.setToolTipText("Hotkey: z");
		GridBagConstraints gbc_removeCitizenButton = new GridBagConstraints();
		gbc_removeCitizenButton.fill = GridBagConstraints.BOTH;
		gbc_removeCitizenButton.gridx = 0;
		gbc_removeCitizenButton.gridy = 0;
		citizenPanel.add(removeCitizenButton, gbc_removeCitizenButton);
		removeCitizenButton.addMouseListener(new BetterMouseListener() {
			@Override
			public void mouseClicked(MouseEvent event) {
				backend.removeHumanHere();
			}
		});
		
		
		JButton addCitizenButton = new JButton("Add Citizen To Tile");
		addCitizenButton.setBackground(new Color(144, 238, 144));
		addCitizenButton.setFont(new Font("Bell MT", Font.PLAIN, 30));
		addCitizenButton.setToolTipText("Hotkey: x");
		GridBagConstraints gbc_addCitizenButton = new GridBagConstraints();
		gbc_addCitizenButton.fill = GridBagConstraints.BOTH;
		gbc_addCitizenButton.gridx = 1;
		gbc_addCitizenButton.gridy = 0;
		addCitizenButton.addMouseListener(new BetterMouseListener() {
			@Override
			public void mouseClicked(MouseEvent event) {
				backend.addHumanHere();
			}
		});
		citizenPanel.add(addCitizenButton, gbc_addCitizenButton);
		
		
		// The label is built once from HUMANALCHEMYCOST entries 0 to 4, read as Earth, Wind,
		// Water, Fire and Food, so the array needs at least five entries. Later changes to the
		// array do not show in this text.
		JButton createCitizenButton = new JButton("<html>Create Citizen<br/>"+Library.HUMANALCHEMYCOST[0]+" Earth"+"<br/>"+Library.HUMANALCHEMYCOST[1]+" Wind"+"<br/>"+Library.HUMANALCHEMYCOST[2]+" Water"+"<br/>"+Library.HUMANALCHEMYCOST[3]+" Fire"+"<br/>"+Library.HUMANALCHEMYCOST[4]+" Food"+"</html>");
		createCitizenButton.setBackground(new Color(238, 130, 238));
		createCitizenButton.setFont(new Font("Bell MT", Font.PLAIN, 20));
		createCitizenButton.setToolTipText("Hotkey: c");
		GridBagConstraints gbc_createCitizenButton = new GridBagConstraints();
		gbc_createCitizenButton.fill = GridBagConstraints.BOTH;
		gbc_createCitizenButton.gridx = 2;
		gbc_createCitizenButton.gridy = 0;
		citizenPanel.add(createCitizenButton, gbc_createCitizenButton);
		createCitizenButton.addMouseListener(new BetterMouseListener() {
			@Override
			public void mouseClicked(MouseEvent event) {

				// Passes the whole alchemy cost array to produceHuman, the same method the City
				// Hall placement calls with a different cost.
				backend.produceHuman(Library.HUMANALCHEMYCOST);

			}
		});
		
		
		
		
		
		
		JButton switchCitizenButton = new JButton("Citizen Management");
		switchCitizenButton.setBackground(new Color(192, 192, 192));
		switchCitizenButton.setFont(new Font("Bell MT", Font.PLAIN, 16));
		switchCitizenButton.setToolTipText("Hotkey: 3");
		GridBagConstraints gbc_switchCitizenButton = new GridBagConstraints();
		gbc_switchCitizenButton.fill = GridBagConstraints.BOTH;
		// A gridheight of 4 covers rows 6 to 9, which are the last rows of the panel's grid.
		gbc_switchCitizenButton.gridheight = 4;
		gbc_switchCitizenButton.insets = new Insets(0, 0, 0, 0);
		gbc_switchCitizenButton.gridx = 0;
		gbc_switchCitizenButton.gridy = 6;
		this.add(switchCitizenButton, gbc_switchCitizenButton);
		switchCitizenButton.addMouseListener(new BetterMouseListener(){
			@Override
			public void mouseClicked(MouseEvent e) {
				cardLayout.show(shopCard, "citizenPanel");
			}
		});
		
		

		
		
	}

	/**
	 * Updates texts and enabled states before delegating to super. The labels therefore show the
	 * info values as of this panel's most recent paint.
	 */
	@Override
	public void paintComponent(Graphics g){
		// Each element label shows a value from info.elements over the shared info.capacity, using
		// index 0 for earth, 3 for water, 2 for wind and 1 for fire.
		earthElementL.setText("Earth: "+info.elements[0]+"/"+info.capacity);
		waterElementL.setText("Water: "+info.elements[3]+"/"+info.capacity);
		windElementL.setText("Wind: "+info.elements[2]+"/"+info.capacity);
		fireElementL.setText("Fire: "+info.elements[1]+"/"+info.capacity);
		// Shows humans[1] and humans[2] over humans[0]. For example, humans {10, 3, 4} reads
		// "Citizen: 3, 4/10".
		citizenResourceL.setText("Citizen: "+info.humans[1]+", "+info.humans[2]+"/"+info.humans[0]);
		// Materials use index 0 for stone, 1 for wood and 2 for food, each over the same
		// info.capacity as the elements.
		stoneMaterialL.setText("Stone: "+info.materials[0]+"/"+info.capacity);
		woodMaterialL.setText("Wood: "+info.materials[1]+"/"+info.capacity);
		foodMaterialL.setText("Food: "+info.materials[2]+"/"+info.capacity);
		
		// Once townLevel is at least 1, this block runs on every paint, re-enabling the five
		// structure buttons and rewriting their cost texts for the current level.
		if(this.backend.townLevel >= 1){
			buyHouseButton.setEnabled(true);
			buyStorehouseButton.setEnabled(true);
			buyBlacksmithButton.setEnabled(true);
			buyExplorerGuildButton.setEnabled(true);
			buyBoathouseButton.setEnabled(true);
			// Each displayed cost is a fixed rate times townLevel. At level 2, a House shows stone
			// 40, wood 120 and food 80; a Storehouse shows 80, 120 and 40; a Blacksmith shows
			// stone 160 and wood 80.
			buyHouseButton.setText("<html>Buy House<br/>Costs: <br/>Stone "+(20*backend.townLevel)+"<br/>Wood "+(60*backend.townLevel)+"<br/>Food "+(40*backend.townLevel)+"</html>");
			buyStorehouseButton.setText("<html>Buy Storehouse<br/>Costs: <br/>Stone "+(40*backend.townLevel)+"<br/>Wood "+(60*backend.townLevel)+"<br/>Food "+(20*backend.townLevel)+"</html>");
			buyBlacksmithButton.setText("<html>Buy Blacksmith<br/>Costs: <br/>Stone "+(80*backend.townLevel)+"<br/>Wood "+(40*backend.townLevel)+"</html>");
			buyExplorerGuildButton.setText("<html>Buy Explorer Guild<br/>Costs: <br/>Stone "+(60*backend.townLevel)+"<br/>Wood "+(60*backend.townLevel)+"</html>");
			buyBoathouseButton.setText("<html>Buy Boathouse<br/>Costs: <br/>Stone "+(40*backend.townLevel)+"<br/>Wood "+(80*backend.townLevel)+"</html>");
		}
		
		
			
		// At level 0 the button offers placing a City Hall. Levels 1 to 4 read row townLevel - 1
		// of Library.TOWNUPGRADECOSTS, as Backend.upgradeTownHall charges. Level 5 and above use
		// the formula.
		if(this.backend.townLevel >=1 ){
			// The bound of 5 keeps the row index townLevel - 1 within 0 to 3. TOWNUPGRADECOSTS
			// therefore needs at least four rows, each with stone, wood and food in columns 0, 1
			// and 2.
			if(this.backend.townLevel < 5){
				this.upgradeCityHallButton.setText("<html>Upgrade City Hall<br/>Costs: <br/>"+Library.TOWNUPGRADECOSTS[backend.townLevel - 1][0]+" Stone "+"<br/>"+Library.TOWNUPGRADECOSTS[backend.townLevel - 1][1]+" Wood "+"<br/>"+Library.TOWNUPGRADECOSTS[backend.townLevel - 1][2]+" Food "+"</html>");
			}else{
				// At level 5 and above each resource costs 25 * level^3. For example, level 5
				// gives 25 * 125 = 3125 stone, wood and food. The int product grows with the cube
				// of the level.
				this.upgradeCityHallButton.setText("<html>Upgrade City Hall<br/>Costs: <br/>"+(Library.FINALTOWNCOSTMULTIPLIER*(backend.townLevel*backend.townLevel*backend.townLevel))+" Stone "+"<br/>"+(Library.FINALTOWNCOSTMULTIPLIER*(backend.townLevel*backend.townLevel*backend.townLevel))+" Wood "+"<br/>"+(Library.FINALTOWNCOSTMULTIPLIER*(backend.townLevel*backend.townLevel*backend.townLevel))+" Food "+"</html>");
			}
		}else{
			// Reached for any townLevel below 1, including 0, and this matches the click handler,
			// which places rather than upgrades at level 0.
			this.upgradeCityHallButton.setText("Place City Hall");
		}
		
		
		// Called after the updates so the background is filled in the panel's color. The child
		// components paint after this method returns, so they draw with the new texts.
		super.paintComponent(g);
	}


	
	/**
	 * Only the digit keys 1, 2 and 3 are acted on, showing the tile, structure and citizen cards;
	 * every other key code has no effect. Swing delivers these events only if this listener is
	 * registered on a component that holds focus.
	 */
	public void keyPressed(KeyEvent e) {
		if(e.getKeyCode() == KeyEvent.VK_1){
			cardLayout.show(shopCard, "tileShopP");
		}else if(e.getKeyCode() == KeyEvent.VK_2){
			cardLayout.show(shopCard, "structureShopP");
		}else if(e.getKeyCode() == KeyEvent.VK_3){
			cardLayout.show(shopCard, "citizenPanel");
		}
		
	}


	/**
	 * Key releases and typed characters are ignored.
	 */
	public void keyReleased(KeyEvent e) {}
	public void keyTyped(KeyEvent e) {}

}
