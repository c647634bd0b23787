/*
 * Wall-climber navigation for the snake that builds its paths with an AmphibiousNodeEvaluator and
 * replaces several inherited navigation answers with fixed or custom rules.
 */
package com.galsato.snakes.mob;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.navigation.WallClimberNavigation;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.pathfinder.AmphibiousNodeEvaluator;
import net.minecraft.world.level.pathfinder.PathFinder;
import net.minecraft.world.phys.Vec3;

public class AmphibiousWallClimberPathNavigation extends WallClimberNavigation {

	public AmphibiousWallClimberPathNavigation(Mob mob, Level level) {
		super(mob, level);
	}

	@Override
	protected PathFinder m_5532_(int pMaxVisitedNodes) {
		// The new evaluator is kept in f_26508_, and that same instance, after m_77351_(true),
		// backs the returned PathFinder.
		f_26508_ = new AmphibiousNodeEvaluator(false);
		f_26508_.m_77351_(true);
		return new PathFinder(f_26508_,pMaxVisitedNodes);
	}
	

	@Override
	protected boolean m_7632_() {
		return true;
	}

	@Override
	protected double m_183345_(Vec3 pVec) 
	{
		return pVec.f_82480_;
	}
	
	@Override
	protected boolean m_183431_(Vec3 pPosVec31, Vec3 pPosVec32) 
	{
        // This returns false at once whenever m_26574_() is false, and m_262402_ is not called in
        // that case.
        return m_26574_() ? m_262402_(this.f_26494_, pPosVec31, pPosVec32, false): false;

	}
	
	@Override
	public boolean m_6342_(BlockPos pPos) 
	{
		 // The result is true when the block state below pPos, reached through m_7495_, fails the
		 // m_60795_ test.
		 return !this.f_26495_.m_8055_(pPos.m_7495_()).m_60795_();
	}

	@Override
	public void m_7008_(boolean pCanOpenDoors) {
	}
}
